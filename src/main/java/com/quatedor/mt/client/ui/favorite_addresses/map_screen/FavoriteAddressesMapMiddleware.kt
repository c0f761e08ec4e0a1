/*
 * Redux-style middleware for a map screen where a favourite address is picked: it handles actions,
 * calls use cases and dispatches result actions back to the store. LoadTempAddress builds the
 * polygon lists: a whole-globe outline first, then the zone polygons. Later marker moves are
 * checked against those zone polygons, and the list stays empty until that load has run. Each
 * marker move starts a cancellable coroutine that reverse-geocodes the camera point, and a newer
 * move or a camera start cancels the pending lookup. Selecting an address writes it into the
 * stored temporary address.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen

import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.addresses.GetTempAddress
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress
import com.quatedor.mt.client.domen.interactors.discovery.GetCity
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.addresses.Coordinate
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CheckLocationInPolygon
import com.quatedor.mt.client.util.redux.Middleware
import com.quatedor.mt.client.util.redux.Store

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.alneria.sdk.coordinates.GeoPoint

class FavoriteAddressesMapMiddleware(
    private val getAddressByLocation: GetAddressByLocation,
    private val saveTempAddress: SaveTempAddress,
    private val getTempAddress: GetTempAddress,
    private val logOut: LogOut,
    private val getCity: GetCity
) : Middleware<FavoriteAddressesMapState, FavoriteAddressesMapAction> {

    /**
     * Holds the single in-flight marker lookup. It is replaced on each SetNewPositionMarker and
     * cancelled on CameraStartMoving.
     */
    private var jobFetchNewPositionMarker: Job? = null

    /**
     * Outlines sent to the state: listMainPolygon first, then each common polygon's geometry. The
     * list is never cleared, so every LoadTempAddress appends another full set.
     */
    private val lastListGeoPoints = mutableListOf<List<GeoPoint>>()
    private var listCommonZones = listOf<GeoZone>()
    /**
     * Only polygons in this list count as inside the zone for marker moves. It is filled only in
     * MODE_CHELNOK mode.
     */
    internal var listCommonPolygons = mutableListOf<GeoZone.Polygon>()
    /**
     * Four corners from (90, -180) round to (-90, -180), spanning the full latitude and longitude
     * range.
     */
    private var listMainPolygon = listOf(
        GeoPoint(90.0, -180.0),
        GeoPoint(90.0, 180.0),
        GeoPoint(-90.0, 180.0),
        GeoPoint(-90.0, -180.0)
    )

    override suspend fun process(
        action: FavoriteAddressesMapAction,
        currentState: FavoriteAddressesMapState,
        store: Store<FavoriteAddressesMapState, FavoriteAddressesMapAction>
    ) {
        when (action) {
            is FavoriteAddressesMapAction.LoadTempAddress -> loadTempAddress(store)
            is FavoriteAddressesMapAction.SelectAddressOnMap -> onSelectAddressOnMap(action.foundAddress)
            is FavoriteAddressesMapAction.SetNewPositionMarker ->
                onSetNewPositionMarker(store, action)
            is FavoriteAddressesMapAction.CameraStartMoving -> {
                // Drops a pending lookup so a result for the old camera position is not dispatched
                // after the map starts moving.
                jobFetchNewPositionMarker?.cancel()
            }
            is FavoriteAddressesMapAction.Logout -> logout()
            else -> Unit
        }
    }

    private suspend fun logout() {
        logOut.run(UseCase.None())
    }

    private suspend fun onSetNewPositionMarker(
        store: Store<FavoriteAddressesMapState, FavoriteAddressesMapAction>,
        action: FavoriteAddressesMapAction.SetNewPositionMarker
    ) {
        // Отображаем загрузку
        store.dispatch(FavoriteAddressesMapAction.SetIsLoading)
        // Отменяем предыдущий запуск обновления маркера
        jobFetchNewPositionMarker?.cancel()
        // Ищем адрес по новой локации, если она внутри зоны
        jobFetchNewPositionMarker = action.viewModelScope.launch {
            val newPosition = GeoPoint(
                action.cameraPosition.point.latitude,
                action.cameraPosition.point.longitude
            )
            // A point outside every common polygon yields MovedOutOfZone, and no geocoding request
            // is made.
            if (CheckLocationInPolygon.getPolygonByLocation(listCommonPolygons, newPosition) == null) {
                store.dispatch(FavoriteAddressesMapAction.MovedOutOfZone)
            } else {
                loadAddressByLocation(store, newPosition)
            }
        }
    }

    internal suspend fun loadAddressByLocation(
        store: Store<FavoriteAddressesMapState, FavoriteAddressesMapAction>,
        geoPoint: GeoPoint
    ) {
        // The right side holds the found address and the left side holds the failure. Either way
        // exactly one action is dispatched.
        val newAddressEither = getAddressByLocation.run(geoPoint)
        val action = if (newAddressEither.isRight()) {
            val foundAddressWithNewCoordinate = changeCoordinatesInFoundAddress(
                newAddressEither.right, geoPoint
            )
            FavoriteAddressesMapAction.SetFoundAddress(foundAddressWithNewCoordinate)
        } else {
            FavoriteAddressesMapAction.SetFailure(newAddressEither.left)
        }
        store.dispatch(action)
    }

    private fun changeCoordinatesInFoundAddress(
        foundAddress: Address,
        geoPoint: GeoPoint
    ): Address {
        // Keeps the geocoded address text but stores the marker's own point, so the saved
        // coordinates are where the camera stopped, not the ones the lookup returned.
        return foundAddress.copy(
            latitude = geoPoint.latitude.value,
            longitude = geoPoint.longitude.value
        )
    }

    private suspend fun loadTempAddress(
        store: Store<FavoriteAddressesMapState, FavoriteAddressesMapAction>
    ) {
        // The !! throws if no temporary address is stored. Its type goes into SetAddressType.
        val tempAddressType = getTempAddress.run(UseCase.None())!!.type

        val city: City = getCity.run(UseCase.None())

        // A null App.instance or zone list becomes empty here, leaving only the main polygon in
        // the outlines.
        val zones = App.instance?.listZonesChelnokAndIntercity?.common
        listCommonZones = zones.orEmpty()
        addMainPolygonToLastList()
        addCommonPolygonsToListGeoPoints()
        store.dispatch(FavoriteAddressesMapAction.SetAddressType(tempAddressType, lastListGeoPoints, city))
    }

    private suspend fun onSelectAddressOnMap(foundAddress: Address) {
        // Same !! rule as above. The copy keeps the other fields, replaces text and coordinates,
        // and marks the address as chosen on the map.
        val tempAddress = getTempAddress.run(UseCase.None())!!

        val tempCoordinate =
            Coordinate(latitude = foundAddress.latitude, longitude = foundAddress.longitude)

        val tempAddressForSave = tempAddress.copy(
            address = foundAddress.address,
            coordinate = tempCoordinate,
            isFromMap = true
        )
        saveTempAddress.run(tempAddressForSave)
    }

    private fun addMainPolygonToLastList() {
        lastListGeoPoints.add(listMainPolygon)
    }

    private fun addCommonPolygonsToListGeoPoints() {
        listCommonZones.forEach {
            it.polygons?.forEach { polygon ->
                if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CHELNOK) {
                    listCommonPolygons.add(polygon)
                    val listPoint = polygon.geometry.orEmpty()
                    lastListGeoPoints.add(listPoint)
                }
            }
        }
    }
}
