/*
 * Shows the outcome of a subscription purchase as a dialog whose icon, title, message and single
 * button are all chosen by a success flag. newInstance puts the flag and a trip count into the
 * arguments bundle, and onCreate copies them into fields. onCreateView inflates the layout and
 * binds the views, then onViewCreated fills them in. The views are lateinit, so the setters depend
 * on onCreateView having run first.
 */
package com.quatedor.mt.client.ui.subscription.buy_subscription_result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quatedor.mt.client.R
import com.quatedor.mt.client.util.DeclinationInQuantity

import kotlin.jvm.JvmStatic

class BuySubscriptionResultDialogFragment : DialogFragment() {

    private var isSuccess: Boolean = false
    private var tripsCount: Int = 0

    private lateinit var rootView: View

    private lateinit var resultIcon: ImageView
    private lateinit var resultTitle: TextView
    private lateinit var resultText: TextView
    private lateinit var okButton: Button

    /**
     * Without arguments both fields keep their defaults, false and 0, so the dialog shows the
     * failure content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isSuccess =
                it.getBoolean(IS_SUCCESS_BUY_KEY)
            tripsCount = it.getInt(TRIPS_COUNT_KEY)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView =
            inflater.inflate(R.layout.fragment_buy_subscription_result_dialog, container, false)

        // Makes the window background transparent so only the inflated layout is visible; the call
        // is skipped when dialog is null.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Must run here, before onViewCreated, because its setters read these lateinit views and
        // would throw if they were unassigned.
        initViews()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setImage()
        setTitle()
        setText()
        setButton()
    }

    private fun initViews() {
        resultIcon = rootView.findViewById(R.id.result_icon)
        resultTitle = rootView.findViewById(R.id.result_title)
        resultText = rootView.findViewById(R.id.result_text)
        okButton = rootView.findViewById(R.id.ok_btn)
    }

    private fun setImage() {
        if (isSuccess) {
            resultIcon.setImageDrawable(
                requireContext().resources.getDrawable(R.drawable.ic_success, null)
            )
        } else {
            resultIcon.setImageDrawable(
                requireContext().resources.getDrawable(R.drawable.ic_close_outline, null)
            )
        }
    }

    private fun setTitle() {
        if (isSuccess) {
            resultTitle.text = requireContext().resources.getText(R.string.success_buy)
        } else {
            resultTitle.text = requireContext().resources.getText(R.string.no_success_buy)
        }
    }


    /**
     * On success the message is built from a fixed prefix, a DeclinationInQuantity word, the
     * number and a second DeclinationInQuantity word, both words picked from tripsCount; with a
     * count of 3, both words are looked up for 3 and "3" sits between them.
     */
    private fun setText() {
        if (isSuccess) {
            resultText.text = "Вам ${
                DeclinationInQuantity.declinationAccruedCount(
                    requireContext().resources,
                    tripsCount
                )
            } $tripsCount ${
                DeclinationInQuantity.declinationTrips(
                    requireContext().resources,
                    tripsCount
                )
            }"
        } else {
            resultText.text = requireContext().resources.getText(R.string.server_error)
        }

    }

    private fun setButton() {
        if (isSuccess) {
            okButton.text = requireContext().resources.getText(R.string.go_to_route)
        } else {
            okButton.text = requireContext().resources.getText(R.string.close)
        }

        // Both button labels share this action, which only closes the dialog.
        okButton.setOnClickListener {
            dismiss()
        }
    }


    companion object {
        /**
         * Keeps the inputs in arguments rather than fields, so they survive fragment recreation
         * and are read again in onCreate.
         */
        @JvmStatic
        fun newInstance(isSuccess: Boolean, tripCount: Int) =
            BuySubscriptionResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        IS_SUCCESS_BUY_KEY,
                        isSuccess
                    )
                    putInt(TRIPS_COUNT_KEY, tripCount)
                }
            }
    }
}
