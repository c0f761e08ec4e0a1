package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.interactors.creating_order.ClearCache
import com.quatedor.mt.client.domen.interactors.discovery.GetBaseUrl
import com.quatedor.mt.client.domen.interactors.discovery.GetListCities
import com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory
import com.quatedor.mt.client.domen.interactors.orders.DeleteOrderRequest
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CheckLocationInPolygon
import com.quatedor.mt.client.util.CorpType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    private val saveCorpFixedPointAddressInHistory: SaveCorpFixedPointAddressInHistory,
    private val deleteOrderRequest: DeleteOrderRequest,
    private val navigationHelper: NavigationHelper,
    private val getListCities: GetListCities,
    private val getBaseUrl: GetBaseUrl,
    private val clearCache: ClearCache
) : ViewModel() {

    private var currentZone: GeoZone? = null
    private var currentPolygon: GeoZone.Polygon? = null
    private var geoZoneName: String? = null
    private var isSearchFinishAddress = false
    private var isZoneValid: String? = null
    private var lastGeoPoint: GeoPoint? = null
    private var mapViewHelperState: MapViewState? = null

    private var jobFetchNewPositionMarker: Job? = null

    private var _uiState = MutableLiveData<MainScreenState>()
    var startAddress = MutableLiveData<Address?>()
    var finishAddress = MutableLiveData<Address?>()
    private val startAddressChangeable = MutableLiveData<Address?>()
    private val finishAddressChangeable = MutableLiveData<Address?>()
    private var isSaveStartAddress = false
    private var lastListGeoPoints: List<List<GeoPoint>> = emptyList()
    private var listCommonPolygons: List<GeoZone.Polygon> = emptyList()
    private var listIntercityPolygons: List<GeoZone.Polygon> = emptyList()
    private var listCorpPolygons: List<GeoZone.Polygon> = emptyList()
    private var listCommonZones: List<GeoZone> = emptyList()
    private var listIntercityZones: List<GeoZone> = emptyList()
    private var listCorpZones: List<GeoZone> = emptyList()

    private fun getCurrentZoneAndPolygon(geoPoint: GeoPoint) {
        val appMode = App.instance!!.appModeWrapper.appMode
        // This `when` is used as a value, so it must cover every APP_MODE. A new mode needs a
        // branch here and in the zones `when` below.
        val polygons = when (appMode) {
            APP_MODE.MODE_CHELNOK -> listCommonPolygons
            APP_MODE.MODE_INTERCITY -> listIntercityPolygons
            APP_MODE.MODE_CORPORATE_TAXI -> listCorpPolygons
        }

        currentPolygon = CheckLocationInPolygon.getPolygonByLocation(polygons, geoPoint)

        val zones = when (appMode) {
            APP_MODE.MODE_CHELNOK -> listCommonZones
            APP_MODE.MODE_INTERCITY -> listIntercityZones
            APP_MODE.MODE_CORPORATE_TAXI -> listCorpZones
        }

        // currentZone is the zone whose zoneId equals the matched polygon's zoneId, or null when
        // there is none.
        val zone = zones.find { it.zoneId == currentPolygon?.zoneId }
        currentZone = zone

        lastGeoPoint = geoPoint

        // The zone name is sent only once, for the first matched zone not under technical works.
        // Later zone changes don't resend it while geoZoneName is set. A null isTechnicalWorks
        // doesn't pass this check.
        if (zone != null && geoZoneName == null && zone.isTechnicalWorks == false) {
            geoZoneName = zone.name
            _uiState.value = MainScreenState.SendGeoZoneName(geoZoneName = geoZoneName!!)
        }
    }

    private fun checkZoneIsValid() {
        if (currentZone != null) {
            // isZoneValid holds checkZoneValidate's result, or null when no zone is matched.
            currentZone?.let { isZoneValid = checkZoneValidate(it) }
        } else {
            isZoneValid = null
        }
    }

    private fun createMapViewStateShowPolygons() {
        mapViewHelperState = MapViewState.ShowPolygons(lastListGeoPoints)
    }


    private suspend fun createMapViewStateShowCities() {
        val cities = getListCities()

        val currentCityUrl = getBaseUrl.run(UseCase.None())

        startAddress.value = null
        startAddressChangeable.value = null

        // currentCity is null when no city's apiAddress equals the current base URL.
        val currentCity = cities.find { city ->
            city.apiAddress == currentCityUrl
        }

        mapViewHelperState = MapViewState.ShowCitiesState(cities, currentCity)
    }

    private suspend fun cancelSelectRoute() {
        selectNewRoute(null)
        saveHikingRoute(null)
        // Runs in its own coroutine, so navigation doesn't wait for the request deletion.
        viewModelScope.launch {
            deleteOrderRequest.run(UseCase.None())
        }
        currentOpenFragment = navigationHelper.openRouteDetailsFragment()
        createUiStateData()
    }

    private suspend fun cancelMakeOrder() {
        selectNewRoute(null)
        saveHikingRoute(null)

        // Compute the camera position before the start address is cleared below, because
        // createPositionCamera reads startAddress.value.
        val position = createPositionCamera()

        finishAddress.value = null
        finishAddressChangeable.value = null
        startAddress.value = null
        startAddressChangeable.value = null

        resetPassengers()

        // Deletion and cache clearing run in order in one coroutine, separate from the UI reset
        // below.
        viewModelScope.launch {
            deleteOrderRequest.run(UseCase.None())
            clearCache.run(UseCase.None())
        }

        currentOpenFragment = navigationHelper.openStartBottomFragment(false)
        createUiStateData(movePositionPoint = position)
    }

    // Falls back to the current device location when no start address is set
    private fun createPositionCamera(): GeoPoint? {
        var position: GeoPoint? = null

        if (startAddress.value != null) {
            position = GeoPoint(
                latitude = startAddress.value!!.latitude,
                longitude = startAddress.value!!.longitude
            )
        }

        if (position == null) {
            val newPosition = App.instance!!.liveDataCurrentPosition.value?.lastLocation
            if (newPosition != null) {
                position = GeoPoint(
                    latitude = newPosition.latitude,
                    longitude = newPosition.longitude
                )

                // The device location is dropped if isPointValid rejects it, so the result can
                // still be null.
                if (isPointValid(position) == false) {
                    position = null
                }
            }
        }
        return position
    }

    private fun openMakeOrderScreen() {
        val fragment = navigationHelper.openRouteDetailsFragment()
        createUiStateData(openMakeOrderScreen = fragment)
    }

    private fun cancelIntercityDateTimeSlotsScreen() {
        navigationHelper.openRouteDetailsFragment()
    }

    private fun getEmptyAddress() {
        startAddress.value?.address = ""
        // Reassigning the same object makes LiveData notify observers of the in-place address
        // change.
        startAddress.value = startAddress.value
    }

    private fun searchFinishInMap() {
        navigationHelper.closeSearchScreen()
        // With no finish chosen yet, the map search starts from the start address.
        if (finishAddress.value == null) {
            finishAddressChangeable.value = startAddress.value
        } else {
            finishAddressChangeable.value = finishAddress.value
        }

        isSearchFinishAddress = true
        var newPoint: GeoPoint? = null

        if (App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_INTERCITY) {
            val currentFinishPoint = App.instance?.appModeWrapper?.finishZone
            // In intercity mode the camera moves to the finish zone's centre. It may be null if no
            // finish zone is set.
            newPoint = currentFinishPoint?.centerPoint
            createUiStateData(movePositionPoint = newPoint)
        } else {
            createUiStateData()
        }
    }

    private fun clearAddress(action: MainScreenAction.ClearAddress) {
        if (action.isClearStartAddress) {
            // When the start address is saved, the committed value is cleared. Otherwise only its
            // editable copy is. Finish always clears the editable copy.
            if (isSaveStartAddress) {
                startAddress.value = null
            } else {
                startAddressChangeable.value = null
            }
        } else {
            finishAddressChangeable.value = null
        }
        createUiStateData()
    }

    private var currentOpenFragment: Fragment? = null

    fun setCurrentFragment(fragment: Fragment, movePositionPoint: GeoPoint? = null) {
        // Fragments are compared by class. Reopening the same type only swaps the reference and
        // skips the toggle and UI state refresh.
        if (currentOpenFragment?.javaClass != fragment.javaClass) {
            currentOpenFragment = fragment
            updateVisibleSubscribeToggle()
            createUiStateData(movePositionPoint = movePositionPoint)
        } else {
            currentOpenFragment = fragment
        }
    }

    private fun cancelFinishSearchInMap(action: MainScreenAction.CancelSearchFinishInMap) {
        // Stop any pending marker position fetch so it can't update state after the finish search
        // ends.
        jobFetchNewPositionMarker?.cancel()
        isSearchFinishAddress = false
        if (action.isSaveAddress) {
            saveChangeableFinishAddress()
            // Any status other than "POINTS_IS_READY" is passed on as the error and both finish
            // addresses are dropped.
            val validationStatus = checkReadinessPointsForBuildingRoute()

            if (validationStatus == "POINTS_IS_READY") {
                // Addresses are written to history only in corporate mode. Cargo corp type then
                // opens cargo details instead of the order screen.
                if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                    saveStartAndFinishAddressesToHistory()
                }
                if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO) {
                    navigationHelper.openCorpCargoDetailsFragment()
                } else {
                    openMakeOrderScreen()
                }
            } else {
                navigationHelper.openSearchScreen(true)
                createUiStateData(isError400 = validationStatus)
                finishAddress.value = null
                finishAddressChangeable.value = null
            }
        } else {
            navigationHelper.openSearchScreen(true)
            val startPoint = startAddress.value?.let {
                GeoPoint(
                    latitude = it.latitude,
                    longitude = it.longitude
                )
            }

            createUiStateData(movePositionPoint = startPoint)
        }
    }

    private fun saveStartAndFinishAddressesToHistory() {
        viewModelScope.launch {
            // Runs in one coroutine: the start address is saved first, and finishAddress is read
            // only after that save returns.
            startAddress.value?.let {
                saveCorpFixedPointAddressInHistory.run(it)
            }
            finishAddress.value?.let {
                saveCorpFixedPointAddressInHistory.run(it)
            }
        }
    }

}
