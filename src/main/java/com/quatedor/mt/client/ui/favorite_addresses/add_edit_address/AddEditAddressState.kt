/*
 * Holds the add/edit-address screen's immutable state, which AddEditAddressReducer replaces with a
 * changed copy on each action.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.util.redux.State

/**
 * searchResults use the model Address with separate latitude and longitude, while currentAddress
 * uses the addresses Address with a Coordinate.
 */
data class AddEditAddressState(
    val failure: Failure? = null,
    val isOperationSuccess: Boolean = false,
    val isSearching: Boolean = false,
    val isLoading: Boolean = false,
    val currentAddress: Address? = null,
    val currentAddressText: String = "",
    val searchResults: List<com.quatedor.mt.client.domen.model.Address> = emptyList(),
    val isInsertedAddress: Boolean = false,
    val isOutOfZone: Boolean = false
) : State
