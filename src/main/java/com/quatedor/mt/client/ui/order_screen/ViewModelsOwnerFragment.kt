/*
 * Returns the wrapped fragment itself, so it can serve as the default owner producer for
 * fragment-scoped view models.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.fragment.app.Fragment

internal class ViewModelsOwnerFragment(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
