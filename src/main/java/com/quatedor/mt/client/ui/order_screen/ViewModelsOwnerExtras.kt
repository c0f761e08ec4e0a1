/*
 * Resolves creation extras for a view model whose owner is resolved lazily, using the producer's
 * non-null result and otherwise the owner's defaults.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelsOwnerExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reading value runs the owner producer on first use, and later calls reuse that same
        // owner.
        val viewModelStoreOwner = ownerDelegate.value
        val driver = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        // An owner without default-factory support gets CreationExtras.Empty.
        return driver?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
