/*
 * Adapts an owner-producing lambda to Function0 and calls it anew on every invoke, without caching
 * the result.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
