/*
 * Shows the payment method screen inside a Material bottom sheet dialog. The sheet inflates its
 * own layout, then places a PaymentMethodScreenFragment into container_fra through
 * childFragmentManager, so the child's lifetime follows the sheet's.
 */
package com.quatedor.mt.client.ui.payment_screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatedor.mt.client.R

class PaymentMethodBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var frameContainer: FrameLayout
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment framework.
        return inflater.inflate(R.layout.payment_method_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only on first creation, because after recreation the child manager restores
        // the child itself and adding again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.container_fra, PaymentMethodScreenFragment.newInstance(true, null))
                    .commit()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
                PaymentMethodBottomSheetFragment().apply {
                    arguments = Bundle()
                }
    }
}
