/*
 * Defines the closed set of messages for the add/edit favorite address screen under the project's
 * redux Action interface. Because the hierarchy is sealed, a when over it can be exhaustive with
 * no else branch. Singleton objects carry no data, while data classes carry the address, text, id
 * or result they act on.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.redux.Action

sealed class AddEditAddressAction : Action {

    data class AddNewAddress(val address: Address) : AddEditAddressAction()
    data class UpdateAddress(val address: Address) : AddEditAddressAction()
    data class DeleteAddress(val addressId: String) : AddEditAddressAction()

    object SetIsSearching : AddEditAddressAction()
    object SetIsLoading : AddEditAddressAction()
    object OperationSuccess : AddEditAddressAction()

    data class SearchAddress(val searchKey: String) : AddEditAddressAction()
    data class UpdateAddressText(val addressText: String) : AddEditAddressAction()
    data class UpdateAddressName(val addressName: String) : AddEditAddressAction()
    /**
     * Search results use the other Address type, written fully qualified because the imported name
     * refers to the saved-address model.
     */
    data class ShowSearchResults(val foundAddresses: List<com.quatedor.mt.client.domen.model.Address>) : AddEditAddressAction()
    data class ShowFailure(val failure: Failure) : AddEditAddressAction()
    /**
     * Both lookup keys are nullable, so either may be absent.
     */
    data class GetAddressByIdOrType(val addressId: String?, val addressType: AddressType?) : AddEditAddressAction()
    data class SetInitialAddress(val initialAddress: Address) : AddEditAddressAction()
    /**
     * Takes the same search-result type as ShowSearchResults, not the saved-address model.
     */
    data class SelectAddress(val foundAddress: com.quatedor.mt.client.domen.model.Address) : AddEditAddressAction()
    object Logout : AddEditAddressAction()
    object ResetError : AddEditAddressAction()
    data class CheckOutOfZoneResult(val isOutOfZone: Boolean) : AddEditAddressAction()

    object LoadTempAddress : AddEditAddressAction()

    data class SaveTempAddress(val address: Address) : AddEditAddressAction()

    data class UpdateCurrentAddress(val address: Address) : AddEditAddressAction()

}
