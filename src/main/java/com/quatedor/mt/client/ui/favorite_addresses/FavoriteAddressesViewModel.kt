/*
 * Holds the favorite-addresses screen state in a redux-style store and turns UI events into store
 * actions and navigation calls. Construction builds the store from a default initial state, the
 * reducer and the injected middleware, and exposes the store's state as LiveData. It then starts
 * loading and a long-running collection of the address flow. Add and edit clicks dispatch
 * AddEditAddress before opening the add/edit dialog, both inside one coroutine, so the dispatch is
 * issued first.
 */
package com.quatedor.mt.client.ui.favorite_addresses

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.redux.Store

import javax.inject.Inject

import kotlinx.coroutines.launch

class FavoriteAddressesViewModel @Inject constructor(
    middleware: FavoriteAddressesMiddleware,
    private val getAddresses: GetAddresses,
    val navigationHelper: NavigationHelper
) : ViewModel() {
    
    val store: Store<FavoriteAddressesState, FavoriteAddressesAction>
    val viewState: LiveData<FavoriteAddressesState>
    
    /**
     * The store is assigned before loadAddresses and collectCurrentAddresses run, since the
     * coroutines they launch both read it.
     */
    init {
        store = Store(
            initialState = FavoriteAddressesState(),
            reducer = FavoriteAddressesReducer(),
            middlewares = listOf(middleware)
        )
        viewState = store.state

        loadAddresses()
        collectCurrentAddresses()
    }
    
    fun closeFavoriteScreen() {
        navigationHelper.closeFavoriteAddressesScreen()
    }
    
    fun onEditAddressClick(address: Address) {
        viewModelScope.launch {
            store.dispatch(FavoriteAddressesAction.AddEditAddress(address))
            navigationHelper.openAddEditFavoriteAddressDialog()
        }
    }
    
    fun onAddNewAddressClick() {
        viewModelScope.launch {
            store.dispatch(FavoriteAddressesAction.AddEditAddress())
            navigationHelper.openAddEditFavoriteAddressDialog()
        }
    }
    
    /**
     * Unlike the add and edit handlers, this dispatches nothing before opening the dialog.
     */
    fun onFoundAddressFromMap() {
        navigationHelper.openAddEditFavoriteAddressDialog()
    }
    
    fun loadAddresses() {
        viewModelScope.launch {
            store.dispatch(FavoriteAddressesAction.LoadAddresses)
        }
    }
    
    // Forwards every emitted set of favorite addresses to the store
    private fun collectCurrentAddresses() {
        viewModelScope.launch {
            // The collection lasts until viewModelScope is cancelled when the view model is
            // cleared, unless the flow completes first.
            val addressesFlow = getAddresses.run(UseCase.None())
            addressesFlow.collect(AddressesCollector(this@FavoriteAddressesViewModel))
        }
    }
    
    fun failureShowed() {
        viewModelScope.launch {
            store.dispatch(FavoriteAddressesAction.FailureShowed)
        }
    }
}
