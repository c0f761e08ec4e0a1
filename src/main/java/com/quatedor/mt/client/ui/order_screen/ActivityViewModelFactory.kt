/*
 * Returns the hosting activity's default view model factory; requireActivity throws if the
 * fragment is not attached to an activity.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
