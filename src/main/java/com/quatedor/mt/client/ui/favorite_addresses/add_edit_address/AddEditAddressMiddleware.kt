/*
 * Handles the actions of the add/edit favourite address screen. For each action it dispatches a
 * loading or searching flag, calls one interactor and then dispatches a result action. It keeps
 * state across actions. Address history is loaded once, on the first search, and is then appended
 * to every later search result. Common zone polygons are collected only when LoadTempAddress
 * arrives, so the out-of-zone check for SelectAddress sees only the polygons that earlier load
 * collected.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.data.model.request.addresses.UpdateAddressRequestData
import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.addresses.CreateAddress
import com.quatedor.mt.client.domen.interactors.addresses.DeleteAddress
import com.quatedor.mt.client.domen.interactors.addresses.GetTempAddress
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress
import com.quatedor.mt.client.domen.interactors.addresses.UpdateAddress
import com.quatedor.mt.client.domen.interactors.geocoding.GetListAddressesHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.addresses.Address as FavoriteAddress
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.CheckLocationInPolygon
import com.quatedor.mt.client.util.redux.Middleware
import com.quatedor.mt.client.util.redux.Store

import ru.alneria.sdk.coordinates.GeoPoint

class AddEditAddressMiddleware(
    private val cacheAddresses: CacheAddresses,
    private val searchAddress: SearchAddress,
    private val discoveryPreferences: DiscoveryPreferences,
    private val createAddress: CreateAddress,
    private val updateAddress: UpdateAddress,
    private val deleteAddress: DeleteAddress,
    private val logOut: LogOut,
    private val getTempAddress: GetTempAddress,
    private val saveTempAddresses: SaveTempAddress,
    private val getListAddressesHistory: GetListAddressesHistory,
) : Middleware<AddEditAddressState, AddEditAddressAction> {

    /**
     * Stays null until the first search fetches the history; after that, later searches reuse it
     * without calling the interactor again.
     */
    private var addressesFromHistory: List<Address>? = null

    /**
     * Taken from the App-wide common zones on each LoadTempAddress; becomes an empty list when
     * App.instance or its common list is null.
     */
    private var listCommonZones: List<GeoZone> = emptyList()
    /**
     * Filled by addCommonPolygons and never cleared here, so each LoadTempAddress appends to
     * whatever an earlier load added.
     */
    private var listCommonPolygons: MutableList<GeoZone.Polygon> = mutableListOf()
    override suspend fun process(
        action: AddEditAddressAction,
        currentState: AddEditAddressState,
        store: Store<AddEditAddressState, AddEditAddressAction>
    ) {
        // Every action not listed, including the result actions this class dispatches itself
        // (SetIsLoading, ShowFailure, SetInitialAddress and so on), hits the else branch, so
        // dispatching them does not run this method again.
        when (action) {
            is AddEditAddressAction.SearchAddress -> searchAddress(store, action)
            is AddEditAddressAction.AddNewAddress -> addNewAddress(store, action)
            is AddEditAddressAction.UpdateAddress -> updateAddress(store, action)
            is AddEditAddressAction.DeleteAddress -> deleteAddress(store, action)
            is AddEditAddressAction.Logout -> logout()
            is AddEditAddressAction.GetAddressByIdOrType -> getAddressByIdOrType(store, action)
            is AddEditAddressAction.LoadTempAddress -> getTempAddress(store)
            is AddEditAddressAction.SaveTempAddress -> onSaveTempAddress(action)
            is AddEditAddressAction.SelectAddress -> onSelectAddress(store, action)
            else -> Unit
        }
    }

    private suspend fun onSelectAddress(
        store: Store<AddEditAddressState, AddEditAddressAction>,
        action: AddEditAddressAction.SelectAddress
    ) {
        // The point is built with latitude first, then longitude, from the address the user
        // picked.
        val point = GeoPoint(
            action.foundAddress.latitude,
            action.foundAddress.longitude
        )
       // The address is outside the service area when no common polygon contains it
       val outofZone =   CheckLocationInPolygon.getPolygonByLocation(
            listPolygon = listCommonPolygons,  location = point
        )==null

        store.dispatch(AddEditAddressAction.CheckOutOfZoneResult(isOutOfZone = outofZone))
    }

    private suspend fun onSaveTempAddress(action: AddEditAddressAction.SaveTempAddress) {
        saveTempAddresses.run(action.address)
    }

    private suspend fun getTempAddress(store: Store<AddEditAddressState, AddEditAddressAction>) {
        // The zones must be read before addCommonPolygons, which walks this list.
        listCommonZones = App.instance?.listZonesChelnokAndIntercity?.common?: emptyList()
        addCommonPolygons()
        // The stored temporary address becomes the screen's initial address through
        // SetInitialAddress.
        val result = getTempAddress.run(UseCase.None())
        store.dispatch(
            AddEditAddressAction.SetInitialAddress(result!!)
        )
    }

    private suspend fun logout() = logOut.run(UseCase.None())

    private suspend fun getAddressByIdOrType(
        store: Store<AddEditAddressState, AddEditAddressAction>,
        action: AddEditAddressAction.GetAddressByIdOrType
    ) {
        // The lookup runs in a fixed order: first by type (unless the type is null or OTHER), then
        // by id, then a blank OTHER address. For example, type HOME with no cached HOME entry and
        // addressId 5 falls back to getAddressById(5).
        var address = if (action.addressType != null && action.addressType != AddressType.OTHER)
            cacheAddresses.getAddressByType(action.addressType)
        else
            null
        if (address == null)
            address = if (action.addressId != null) cacheAddresses.getAddressById(action.addressId) else null

        if (address == null)
            // When neither lookup finds anything, the screen still gets an address to edit: an
            // empty one of type OTHER.
            address = FavoriteAddress(type = AddressType.OTHER)

        store.dispatch(
            AddEditAddressAction.SetInitialAddress(initialAddress = address)
        )
    }

    private suspend fun searchAddress(
        store: Store<AddEditAddressState, AddEditAddressAction>,
        action: AddEditAddressAction.SearchAddress
    ) {
        // The searching flag is dispatched before any suspending call, so the UI can show progress
        // while history and search are awaited.
        store.dispatch(AddEditAddressAction.SetIsSearching)
        if (addressesFromHistory == null) addressesFromHistory = getListAddressesHistory.run(UseCase.None())
        val city = discoveryPreferences.getCity()
        // The search is centred on the city centre from discovery preferences, not on the user's
        // position.
        val postSearchAddress = PostSearchAddress(
            latitude = city.cityCenterLatitude,
            longitude = city.cityCenterLongitude,
            query = action.searchKey
        )
        val result = searchAddress.run(postSearchAddress)

        // A ServerError is replaced by the search-specific SearchAddressFailure; any other failure
        // is passed on unchanged. On success, the server results come first and the history
        // addresses follow.
        store.dispatch(
            if (result.isLeft)
                AddEditAddressAction.ShowFailure(
                    if (result.left is Failure.ServerError)
                        Failure.SearchAddressFailure
                    else
                        result.left
                )
            else
                AddEditAddressAction.ShowSearchResults(result.right+(addressesFromHistory?: listOf()))
        )
    }

    private suspend fun addNewAddress(
        store: Store<AddEditAddressState, AddEditAddressAction>,
        action: AddEditAddressAction.AddNewAddress
    ) {
        // Add, update and delete share one pattern: a loading flag, one interactor call, then
        // getResultAction turns the Either into the final action.
        store.dispatch(AddEditAddressAction.SetIsLoading)
        val result = createAddress.run(getAddressRequestBody(action.address))
        store.dispatch(getResultAction(result))
    }

    private suspend fun updateAddress(
        store: Store<AddEditAddressState, AddEditAddressAction>,
        action: AddEditAddressAction.UpdateAddress
    ) {
        store.dispatch(AddEditAddressAction.SetIsLoading)
        // The update request is keyed by the id of the edited address, and the body is built the
        // same way as for a new address.
        val data = UpdateAddressRequestData(
            addressId = action.address.addressId!!,
            addressRequestBody = getAddressRequestBody(action.address)
        )
        val result = updateAddress.run(data)
        store.dispatch(getResultAction(result))
    }

    private suspend fun deleteAddress(
        store: Store<AddEditAddressState, AddEditAddressAction>,
        action: AddEditAddressAction.DeleteAddress
    ) {
        store.dispatch(AddEditAddressAction.SetIsLoading)
        // Only the id is sent; no request body is built for a delete.
        val result = deleteAddress.run(action.addressId)
        store.dispatch(getResultAction(result))
    }

    /**
     * The type is sent as its string form in lower case. A missing coordinate is sent as lat 0.0
     * and lon 0.0, not left out.
     */
    private fun getAddressRequestBody(favoriteAddress: FavoriteAddress): AddressRequestBody =
        AddressRequestBody(
            address = favoriteAddress.address,
            name = favoriteAddress.name,
            type = favoriteAddress.type.toString().lowercase(),
            coordinate = AddressRequestBody.Coordinate(
                lat = favoriteAddress.coordinate?.lat ?: 0.0,
                lon = favoriteAddress.coordinate?.lon ?: 0.0
            )
        )

    /**
     * The Boolean inside a Right is never read, so any Right, even false, produces
     * OperationSuccess.
     */
    private fun getResultAction(operationResult: Either<Failure, Boolean>): AddEditAddressAction =
        if (operationResult.isLeft)
            AddEditAddressAction.ShowFailure(operationResult.left)
        else
            AddEditAddressAction.OperationSuccess

    // Common zone polygons are only collected in shuttle (Chelnok) mode
    private fun addCommonPolygons() {
       // The app mode is checked once for each polygon. In any mode other than MODE_CHELNOK the
       // loops add nothing.
       listCommonZones.forEach {
           it.polygons?.forEach { polygon->
               if(App.instance!!.appModeWrapper.appMode== APP_MODE.MODE_CHELNOK){
                   listCommonPolygons.add(polygon)
               }
           }
       }

    }
}
