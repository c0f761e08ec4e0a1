/*
 * Runs the side effects of favorite-address actions inside the store's middleware step.
 * LoadAddresses calls the loading interactor and dispatches ShowFailure only when the result is a
 * failure. AddEditAddress passes an address to SaveTempAddress. Every other action does nothing
 * here.
 */
package com.quatedor.mt.client.ui.favorite_addresses

import com.quatedor.mt.client.domen.interactors.addresses.LoadAddresses
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.redux.Middleware
import com.quatedor.mt.client.util.redux.Store

class FavoriteAddressesMiddleware(
    private val loadAddresses: LoadAddresses,
    private val saveTempAddress: SaveTempAddress
): Middleware<FavoriteAddressesState, FavoriteAddressesAction> {
    override suspend fun process(
        action: FavoriteAddressesAction,
        currentState: FavoriteAddressesState,
        store: Store<FavoriteAddressesState, FavoriteAddressesAction>
    ) {
        when (action) {
            is FavoriteAddressesAction.LoadAddresses -> loadAddresses(store)
            is FavoriteAddressesAction.AddEditAddress -> {
                // No address given: start a new one of type OTHER
                val address = action.address ?: Address(type = AddressType.OTHER)
                // Nothing is dispatched after saving, so this path never changes the screen state.
                saveTempAddress.run(address)
            }
            else -> Unit
        }
    }

    private suspend fun loadAddresses(
        store: Store<FavoriteAddressesState, FavoriteAddressesAction>) {
        // The result is an Either, and its left side holds the Failure that is passed on to
        // ShowFailure.
        val either = loadAddresses.run(UseCase.None())
        // Only a failure is dispatched; a successful result is not handled here
        if (either.isLeft) {
            store.dispatch(FavoriteAddressesAction.ShowFailure(either.left))
        }
    }
}
