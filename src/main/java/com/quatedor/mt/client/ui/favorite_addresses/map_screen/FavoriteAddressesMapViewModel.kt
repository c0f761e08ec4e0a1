/*
 * View model for a map screen where a favorite address is picked. UI callbacks become actions
 * dispatched, inside viewModelScope coroutines, to a redux-style Store built from an initial
 * state, a reducer and the injected middleware. Screen changes go through NavigationHelper.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.util.redux.Store
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.alneria.sdk.map.CameraPosition

class FavoriteAddressesMapViewModel @Inject constructor(
    middleware: FavoriteAddressesMapMiddleware,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    private val store: Store<FavoriteAddressesMapState, FavoriteAddressesMapAction> =
        Store(
            FavoriteAddressesMapState(),
            FavoriteAddressesMapReducer(),
            listOf(middleware),
        )
    /**
     * Consecutive states that are equal are not re-emitted, so observers only see real changes.
     */
    val viewState: LiveData<FavoriteAddressesMapState> = store.state.distinctUntilChanged()

    fun onCameraStartMoving() {
        viewModelScope.launch {
            store.dispatch(FavoriteAddressesMapAction.CameraStartMoving)
        }
    }

    fun onCameraStopMoving(position: CameraPosition) {
        viewModelScope.launch {
            // The launched coroutine's scope travels with the action
            store.dispatch(FavoriteAddressesMapAction.SetNewPositionMarker(position, this))
        }
    }

    fun onFoundAddressClick() {
        if (store.state.value?.foundAddress != null) {
            // Clicking with no found address in state does nothing.
            store.state.value?.foundAddress?.let {
                viewModelScope.launch {
                    store.dispatch(FavoriteAddressesMapAction.SelectAddressOnMap(it))
                }
                // launch returns at once, so the screen is asked to close without waiting for the
                // selection dispatch to finish.
                navigationHelper.closeFavoriteAddressesMapScreen()
            }
        }
    }

    fun getTempAddress() {
        viewModelScope.launch {
            store.dispatch(FavoriteAddressesMapAction.LoadTempAddress)
        }
    }

    fun onBackClick() {
        navigationHelper.closeFavoriteAddressesMapScreen()
    }

    fun showSettingScreen() {
        navigationHelper.showSettingScreen()
    }

    fun onError(failure: Failure) {
        viewModelScope.launch {
            // The error is cleared first, before any navigation. A NeedRefreshToken failure then
            // dispatches Logout and logs out. Any other failure shows an alert keyed by the given
            // string.
            store.dispatch(FavoriteAddressesMapAction.ResetError)
            if (failure is Failure.NeedRefreshToken) {
                store.dispatch(FavoriteAddressesMapAction.Logout)
                navigationHelper.logOut()
            } else {
                navigationHelper.showAlert("AddressOperationError")
            }
        }
    }
}
