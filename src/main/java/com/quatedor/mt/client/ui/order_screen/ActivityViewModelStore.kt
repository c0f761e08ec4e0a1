/*
 * Hands out the activity's ViewModelStore, so view models created through it outlive the fragment
 * and are shared across its fragments.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
