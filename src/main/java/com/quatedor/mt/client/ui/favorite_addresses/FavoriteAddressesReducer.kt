/*
 * Builds new screen states from actions without side effects. ShowFailure stores a failure and
 * FailureShowed clears it. UpdateAddresses replaces the list and recomputes the limit flag.
 */
package com.quatedor.mt.client.ui.favorite_addresses

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import com.quatedor.mt.client.util.redux.Reducer

class FavoriteAddressesReducer : Reducer<FavoriteAddressesState, FavoriteAddressesAction> {
    override fun reduce(currentState: FavoriteAddressesState, action: FavoriteAddressesAction): FavoriteAddressesState {
        return when (action) {
            is FavoriteAddressesAction.ShowFailure -> stateShowFailure(currentState, action.failure)
            is FavoriteAddressesAction.UpdateAddresses -> stateUpdateAddresses(currentState, action.addresses)
            is FavoriteAddressesAction.FailureShowed -> stateFailureShowed(currentState)
            else -> currentState.copy()
        }
    }

    private fun stateShowFailure(
        currentState: FavoriteAddressesState,
        failure: Failure?
    ): FavoriteAddressesState {
        return currentState.copy(
            failure = failure
        )
    }

    private fun stateUpdateAddresses(
        currentState: FavoriteAddressesState,
        favoriteAddresses: FavoriteAddresses
    ): FavoriteAddressesState {
        return currentState.copy(
            addresses = favoriteAddresses.addresses,
            isLimitReached = favoriteAddresses.addresses.size >= favoriteAddresses.addressesLimit
        )
    }

    private fun stateFailureShowed(
        currentState: FavoriteAddressesState
    ): FavoriteAddressesState {
        return currentState.copy(
            failure = null
        )
    }
}
