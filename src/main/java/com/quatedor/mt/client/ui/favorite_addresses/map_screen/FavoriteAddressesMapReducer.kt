/*
 * Folds favorite-address map actions into a new immutable state with copy, changing only the
 * fields each action owns. Loading is set only by SetIsLoading and cleared by the found-address,
 * out-of-zone and failure results. The found-address and out-of-zone results also overwrite each
 * other's zone flag. Any action not matched returns the current state instance unchanged.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen

import com.quatedor.mt.client.util.redux.Reducer

class FavoriteAddressesMapReducer :
    Reducer<FavoriteAddressesMapState, FavoriteAddressesMapAction> {

    override fun reduce(
        currentState: FavoriteAddressesMapState,
        action: FavoriteAddressesMapAction
    ): FavoriteAddressesMapState {
        return when {
            action is FavoriteAddressesMapAction.SetNewPositionMarker -> {
                currentState.copy(
                    position = action.cameraPosition,
                )
            }

            // A found address puts the screen back inside a zone, so isOutOfZone is reset to false
            // here. Any earlier failure is left in place.
            action is FavoriteAddressesMapAction.SetFoundAddress -> {
                currentState.copy(
                    isLoading = false,
                    foundAddress = action.foundAddress,
                    isOutOfZone = false
                )
            }

            action is FavoriteAddressesMapAction.SetAddressType -> {
                currentState.copy(
                    addressType = action.addressType,
                    lastListGeoPoints = action.lastListGeoPoints,
                    selectedCity = action.selectedCity
                )
            }

            action is FavoriteAddressesMapAction.MovedOutOfZone -> {
                currentState.copy(
                    isLoading = false,
                    isOutOfZone = true,
                )
            }

            // Sets the flag only. It goes back to false only through SetFoundAddress,
            // MovedOutOfZone or SetFailure, so a lookup that ends none of these ways leaves
            // isLoading true.
            action is FavoriteAddressesMapAction.SetIsLoading -> {
                currentState.copy(
                    isLoading = true,
                )
            }

            action is FavoriteAddressesMapAction.SetFailure -> {
                currentState.copy(
                    failure = action.failure,
                    isLoading = false
                )
            }

            // Clears only the failure and leaves isLoading as it is.
            action is FavoriteAddressesMapAction.ResetError -> {
                currentState.copy(
                    failure = null
                )
            }

            else -> currentState
        }
    }
}
