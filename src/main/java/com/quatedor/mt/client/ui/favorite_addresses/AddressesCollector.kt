/*
 * Turns each non-null FavoriteAddresses emitted by a flow into an UpdateAddresses action
 * dispatched to the view model's store.
 */
package com.quatedor.mt.client.ui.favorite_addresses

import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses

import kotlinx.coroutines.flow.FlowCollector

internal class AddressesCollector(
    private val model: FavoriteAddressesViewModel
) : FlowCollector<FavoriteAddresses?> {
    override suspend fun emit(value: FavoriteAddresses?) {
        // Null emissions are skipped, so nothing is dispatched.
        value ?: return
        model.store.dispatch(FavoriteAddressesAction.UpdateAddresses(value))
    }
}
