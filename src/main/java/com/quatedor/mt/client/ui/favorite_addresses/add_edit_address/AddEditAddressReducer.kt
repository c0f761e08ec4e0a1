/*
 * Computes the next add/edit-address screen state for each dispatched action by returning a copy
 * of the current state with the affected fields changed. Unmatched actions return the current
 * state unchanged. The flags work in pairs across actions: SetIsSearching sets a search flag that
 * ShowSearchResults or ShowFailure clears, and SetIsLoading sets a loading flag that
 * OperationSuccess or ShowFailure clears. Typing clears the inserted flag, while picking an
 * address clears it only through selection or map updates that set it again.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address

import com.quatedor.mt.client.domen.model.addresses.Coordinate
import com.quatedor.mt.client.util.redux.Reducer

class AddEditAddressReducer : Reducer<AddEditAddressState, AddEditAddressAction> {
    override fun reduce(
        currentState: AddEditAddressState,
        action: AddEditAddressAction
    ): AddEditAddressState =
        when (action) {
            is AddEditAddressAction.ShowSearchResults -> {
                // Clears the flag set by SetIsSearching, and the list replaces earlier results
                // rather than adding to them.
                currentState.copy(isSearching = false, searchResults = action.foundAddresses)
            }
            is AddEditAddressAction.SetInitialAddress -> {
                // The inserted flag marks the text as coming from a stored address rather than
                // from typing.
                currentState.copy(
                    currentAddress = action.initialAddress,
                    currentAddressText = action.initialAddress.address,
                    isInsertedAddress = true
                )
            }
            is AddEditAddressAction.SetIsSearching -> {
                currentState.copy(isSearching = true)
            }
            is AddEditAddressAction.SetIsLoading -> {
                // Only OperationSuccess or ShowFailure set this back to false.
                currentState.copy(isLoading = true)
            }
            is AddEditAddressAction.SelectAddress -> selectAddress(currentState, action.foundAddress)
            is AddEditAddressAction.UpdateAddressText -> {
                // Free typing drops any shown failure and marks the text as no longer matching an
                // inserted address.
                currentState.copy(
                    failure = null,
                    currentAddressText = action.addressText,
                    isInsertedAddress = false
                )
            }
            is AddEditAddressAction.UpdateAddressName -> updateAddressName(
                currentState,
                action.addressName
            )
            is AddEditAddressAction.OperationSuccess -> {
                currentState.copy(isOperationSuccess = true, isLoading = false)
            }
            is AddEditAddressAction.ShowFailure -> {
                // A failure ends both an active search and an active save.
                currentState.copy(failure = action.failure, isSearching = false, isLoading = false)
            }
            is AddEditAddressAction.ResetError -> {
                currentState.copy(failure = null)
            }
            is AddEditAddressAction.UpdateCurrentAddress -> {
                // Once the inserted flag is true it stays true. If it was false, the address's map
                // flag decides, so false with isFromMap true gives true.
                currentState.copy(
                    currentAddress = action.address,
                    currentAddressText = action.address.address,
                    isInsertedAddress = currentState.isInsertedAddress || action.address.isFromMap
                )
            }
            is AddEditAddressAction.CheckOutOfZoneResult -> {
                currentState.copy(isOutOfZone = action.isOutOfZone)
            }
            else -> currentState
        }

    /**
     * If there is no current address, the new name is dropped and currentAddress stays null.
     */
    private fun updateAddressName(
        oldState: AddEditAddressState,
        newAddressName: String
    ): AddEditAddressState {
        val currentAddress = oldState.currentAddress
        return oldState.copy(
            currentAddress = currentAddress?.copy(name = newAddressName)
        )
    }

    /**
     * Keeps the current address's other fields, such as its name, and swaps in the found text and
     * latitude/longitude as a Coordinate. With a null current address only the text and flags
     * change.
     */
    private fun selectAddress(
        oldState: AddEditAddressState,
        foundAddress: com.quatedor.mt.client.domen.model.Address
    ): AddEditAddressState {

        val currentAddress = oldState.currentAddress
        return oldState.copy(
            failure = null,
            currentAddress = currentAddress?.copy(
                address = foundAddress.address,
                coordinate = Coordinate(
                    latitude = foundAddress.latitude,
                    longitude = foundAddress.longitude
                )
            ),
            currentAddressText = foundAddress.address,
            isInsertedAddress = true
        )
    }
}
