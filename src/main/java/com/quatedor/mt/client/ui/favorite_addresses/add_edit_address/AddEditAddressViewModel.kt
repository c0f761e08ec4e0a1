/*
 * Turns events from the add/edit-address screen into store actions and exposes the resulting state
 * to the UI. Each handler launches a coroutine in viewModelScope and dispatches to a Store built
 * from AddEditAddressReducer and the injected middleware, while the UI observes viewState. Several
 * handlers read the current state first, either to skip redundant dispatches or to choose between
 * adding and updating. Logout, alerts and opening the map go through NavigationHelper after the
 * store has been updated.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.AddNewAddress
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.CheckOutOfZoneResult
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.DeleteAddress
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.LoadTempAddress
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.Logout
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.ResetError
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.SaveTempAddress
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.SearchAddress
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.SelectAddress
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.UpdateAddress
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.UpdateAddressName
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressAction.UpdateAddressText
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.util.redux.Store
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddEditAddressViewModel @Inject constructor(
    middleware: AddEditAddressMiddleware,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    private val store = Store(
        initialState = AddEditAddressState(),
        reducer = AddEditAddressReducer(),
        middlewares = listOf(middleware)
    )
    /**
     * distinctUntilChanged drops an emission equal to the previous state, so observers are not
     * notified again when the state has not changed.
     */
    val viewState: LiveData<AddEditAddressState> = store.state.distinctUntilChanged()

    fun getTempAddress() {
        viewModelScope.launch {
            store.dispatch(LoadTempAddress)
        }
    }

    fun onAddressTextChanged(addressText: String) {
        // Dispatches only when the text differs from the address already in state. A missing state
        // or address compares as null, so any text is then dispatched.
        if (addressText != viewState.value?.currentAddress?.address) {
            viewModelScope.launch {
                store.dispatch(UpdateAddressText(addressText))
            }
        }
    }

    fun onAddressNameChanged(addressName: String) {
        if (addressName != viewState.value?.currentAddress?.name) {
            viewModelScope.launch {
                store.dispatch(UpdateAddressName(addressName))
            }
        }
    }

    fun searchAddressTextChanged(searchKey: String) {
        viewModelScope.launch {
            if (searchKey != viewState.value?.currentAddress?.address) {
                // Any real edit clears the out-of-zone flag, even when the key is too short to
                // search. For example, "ab" dispatches only CheckOutOfZoneResult(false), while
                // "abc" also dispatches SearchAddress.
                store.dispatch(CheckOutOfZoneResult(false))
                // Search starts only from three typed characters
                if (searchKey.length >= 3) {
                    store.dispatch(SearchAddress(searchKey))
                }
            }
        }
    }

    fun onSearchResultClick(foundAddress: Address) {
        viewModelScope.launch {
            store.dispatch(SelectAddress(foundAddress))
        }
    }

    fun onAddButtonClick() {
        // Returns without dispatching when there is no state or current address. A null addressId
        // selects AddNewAddress, and any id selects UpdateAddress.
        val currentAddress = viewState.value?.currentAddress ?: return
        viewModelScope.launch {
            store.dispatch(
                if (currentAddress.addressId == null) AddNewAddress(currentAddress)
                else UpdateAddress(currentAddress)
            )
        }
    }

    fun onRemoveAddressClick() {
        // Deletion needs an id, so an address without an addressId is ignored.
        val addressId = viewState.value?.currentAddress?.addressId ?: return
        viewModelScope.launch {
            store.dispatch(DeleteAddress(addressId))
        }
    }

    fun onError(failure: Failure) {
        viewModelScope.launch {
            // The error is cleared in state before the reaction is chosen. NeedRefreshToken logs
            // out both in the store and in navigation, AddressLimitExceeded shows its own alert,
            // and any other failure shows the generic operation alert.
            store.dispatch(ResetError)
            if (failure is Failure.NeedRefreshToken) {
                store.dispatch(Logout)
                navigationHelper.logOut()
            } else if (failure is Failure.AddressLimitExceeded) {
                navigationHelper.showAlert("AddressLimitExceeded")
            } else {
                navigationHelper.showAlert("AddressOperationError")
            }
        }
    }

    fun onGoToMapClick() {
        viewModelScope.launch {
            // Stores the current address through SaveTempAddress before the map opens, so that
            // LoadTempAddress in getTempAddress can bring it back. Nothing is saved when there is
            // no current address.
            store.state.value?.currentAddress?.let { store.dispatch(SaveTempAddress(it)) }
            navigationHelper.openSearchFavAddressOnMap()
        }
    }
}
