/*
 * Returns the ViewModelStore of a lazily resolved owner; the first call creates the owner, and
 * later calls reuse it.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
