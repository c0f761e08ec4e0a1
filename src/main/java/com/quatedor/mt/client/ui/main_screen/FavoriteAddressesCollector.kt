/*
 * Collects favorite-address emissions into the view model, storing each value's address list
 * before rebuilding the UI state so the rebuild sees it.
 */
package com.quatedor.mt.client.ui.main_screen

import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import kotlinx.coroutines.flow.FlowCollector

class FavoriteAddressesCollector(private val model: MainScreenViewModel) :
    FlowCollector<FavoriteAddresses> {
    override suspend fun emit(value: FavoriteAddresses) {
        model.favoriteAddresses = value.addresses
        model.createUiStateData()
    }
}
