/*
 * Picks the view model factory for a lazily resolved owner, preferring the owner's own default
 * factory and falling back to the fragment's.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val viewModelStoreOwner = owner as? HasDefaultViewModelProviderFactory
        // For example, an owner that implements only ViewModelStoreOwner fails the cast and yields
        // null, so the fragment's default factory is returned.
        return viewModelStoreOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
