/*
 * Defines the actions of the favorite-addresses screen. The reducer handles the failure and update
 * actions, and the middleware handles loading and add/edit.
 */
package com.quatedor.mt.client.ui.favorite_addresses

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import com.quatedor.mt.client.util.redux.Action

sealed class FavoriteAddressesAction : Action {
    object LoadAddresses : FavoriteAddressesAction()
    /**
     * The reducer clears the stored failure when it gets this action.
     */
    object FailureShowed : FavoriteAddressesAction()
    data class UpdateAddresses(val addresses: FavoriteAddresses) : FavoriteAddressesAction()
    data class ShowFailure(val failure: Failure) : FavoriteAddressesAction()
    data class AddEditAddress(val address: Address? = null) : FavoriteAddressesAction()
}
