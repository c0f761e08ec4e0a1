/*
 * Defines the closed set of actions for the favorite-addresses map screen as a sealed subtype of
 * the redux Action, so a when over it can be exhaustive without an else branch.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.redux.Action
import kotlinx.coroutines.CoroutineScope
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition

sealed class FavoriteAddressesMapAction : Action {

    /**
     * Payload-free actions are singleton objects, so they are compared by identity and hold no
     * state.
     */
    object SetIsLoading : FavoriteAddressesMapAction()
    object ResetError : FavoriteAddressesMapAction()
    object Logout : FavoriteAddressesMapAction()
    object CameraStartMoving : FavoriteAddressesMapAction()
    object LoadTempAddress : FavoriteAddressesMapAction()
    object MovedOutOfZone : FavoriteAddressesMapAction()

    /**
     * Data-class actions are compared by their payload, so two SetFoundAddress actions with equal
     * addresses are equal.
     */
    data class SetFailure(val failure: Failure) : FavoriteAddressesMapAction()
    data class SetFoundAddress(val foundAddress: Address) : FavoriteAddressesMapAction()
    data class SelectAddressOnMap(val foundAddress: Address) : FavoriteAddressesMapAction()

    /**
     * Bundles the camera position with a coroutine scope, so the handler receives a scope to
     * launch work in.
     */
    data class SetNewPositionMarker(
        val cameraPosition: CameraPosition,
        val viewModelScope: CoroutineScope
    ) : FavoriteAddressesMapAction()

    /**
     * Delivers the address type, a nested list of points and the selected city together in one
     * action.
     */
    data class SetAddressType(
        val addressType: AddressType,
        val lastListGeoPoints: List<List<GeoPoint>>,
        val selectedCity: City
    ) : FavoriteAddressesMapAction()
}
