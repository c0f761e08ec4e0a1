/*
 * Holds everything the favorite-address map screen renders, as an immutable value that the reducer
 * replaces through copy. The defaults describe an idle start: no failure, not loading, no address,
 * type OTHER, no polygons, inside a zone.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.redux.State

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition

data class FavoriteAddressesMapState(
    val failure: Failure? = null,
    val isLoading: Boolean = false,
    val position: CameraPosition? = null,
    val foundAddress: Address? = null,
    val addressType: AddressType = AddressType.OTHER,
    val lastListGeoPoints: List<List<GeoPoint>> = emptyList(),
    val isOutOfZone: Boolean = false,
    val selectedCity: City? = null
) : State
