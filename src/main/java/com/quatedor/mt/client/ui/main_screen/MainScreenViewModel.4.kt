package com.quatedor.mt.client.ui.main_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.discovery.GetListCities
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CorpType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

class MainScreenViewModel : ViewModel() {

    private lateinit var uiState: MutableLiveData<MainScreenState>
    private lateinit var navigationHelper: NavigationHelper

    private var order: CurrentOrder? = null
    private var city: City? = null

    private lateinit var finishAddress: MutableLiveData<Address>
    var lastGeoPoint: GeoPoint? = null
    private var lastMarkerPosition: GeoPoint? = null

    private var jobFetchNewPositionMarker: Job? = null

    private lateinit var getListCities: GetListCities

    private lateinit var listCommonZones: List<GeoZone>
    private lateinit var listIntercityZones: List<GeoZone>
    var lastOrderType: String? = null

    private suspend fun getListCities(): List<City> {
        return getListCities.run(UseCase.None())
    }

    private fun makeRouteToFixPoint(selectedFixedPoint: FixedPoint) {
        val zone = listCommonZones.find {
            it.zoneId == selectedFixedPoint.zoneId
        }
        // A fixed point whose zone is not in listCommonZones is ignored.
        zone?.let {
                setStartOrFinishAddress(
                    selectedFixedPoint.name,
                    selectedFixedPoint.positionLatitude,
                    selectedFixedPoint.positionLongitude,
                    isFinishAddress = true,
                    isReverseGeoCoder = false,
                    isOrderAddress = false
                )

                if (checkReadinessPointsForBuildingRoute() == "POINTS_IS_READY") {
                    navigationHelper.closeSearchScreen()
                    openMakeOrderScreen()
                }
            }
    }

    private fun makeRouteToFavoriteAddress(address: com.quatedor.mt.client.domen.model.addresses.Address) {
        // A non-empty saved name is shown in place of the address text.
        val text = if (!address.name.isNullOrEmpty()) address.name else address.address
        setStartOrFinishAddress(
            text,
            lat = address.coordinate?.lat ?: 0.0,
            lon = address.coordinate?.lon ?: 0.0,
            isFinishAddress = true,
            isReverseGeoCoder = false,
            isOrderAddress = false
        )
        val resultCheck = checkReadinessPointsForBuildingRoute()
        // If the points are not ready, the finish address is cleared and the check result becomes
        // the bottom sheet state.
        if (resultCheck == "POINTS_IS_READY") {
            openMakeOrderScreen()
        } else {
            finishAddress.value = null
            createUiStateData(bottomSheetState = resultCheck)
        }
    }

    suspend fun saveCurrentOrder(currentOrder: CurrentOrder?) {
        // The camera moves to the order start only before any point is known. A missing coordinate
        // becomes 0.0.
        if (lastGeoPoint == null) {
            val point = GeoPoint(currentOrder?.order?.startLat ?: 0.0, currentOrder?.order?.startLon ?: 0.0)
            uiState.value = MainScreenState.MoveCamera(point.latitude.value, point.longitude.value)
        }

        order = currentOrder
        // This is compared before the assignment below. A null type is stored as "", so a later
        // null type still counts as a change.
        val wasChangedOrderType = lastOrderType != order?.order?.orderType
        lastOrderType = order?.order?.orderType ?: ""
        if (wasChangedOrderType) {
            changeAppModeByOrderType(currentOrder)
        } else {
            createUiStateData()
        }
    }

    private suspend fun changeAppModeByOrderType(currentOrder: CurrentOrder?) {
        // Zones load first because the intercity branch looks up start and finish cities in
        // listIntercityZones.
        getZonesList()
        when (order?.order?.orderType) {
            "org_taxi" -> {
                App.getInstance()?.appModeWrapper?.corpType =
                    if (currentOrder?.order?.documentCount ?: 0 > 0 || currentOrder?.order?.cargoCount ?: 0 > 0) {
                        CorpType.CORP_CARGO
                    } else {
                        CorpType.CORP_TAXI
                    }
                changeAppMode(appMode = APP_MODE.MODE_CORPORATE_TAXI)
            }
            "intercity" -> {
                // Cities are matched to intercity zones by name. An unmatched city passes a null
                // zone id.
                val zoneStartId = listIntercityZones.find {
                    it.name == currentOrder?.order?.startCity
                }
                val zoneFinishId = listIntercityZones.find {
                    it.name == currentOrder?.order?.finishCity
                }
                changeAppMode(zoneStartId?.zoneId, zoneFinishId?.zoneId, APP_MODE.MODE_INTERCITY)
            }
            "common" -> {
                changeAppMode(appMode = APP_MODE.MODE_CHELNOK)
            }
            else -> changeAppMode(appMode = APP_MODE.MODE_CHELNOK)
        }
    }

    /**
     * Determine position and create new marker
     */
    private suspend fun fetchNewPositionMarker(action: MainScreenAction.SetNewPositionMarker): Unit? {
        val appModeWrapper = App.getInstance()!!.appModeWrapper
        val point = action.cameraPosition.point
        // This is recorded before the null check, so a camera position without a point also clears
        // the last marker position.
        lastMarkerPosition = point
        return point?.let {
            // Cancelling the previous job means that, when the camera moves quickly, only the
            // newest position finishes its lookups and UI updates.
            jobFetchNewPositionMarker?.cancel()
            jobFetchNewPositionMarker = viewModelScope.launch(Dispatchers.Main) {

                if (!isPointValid(it)) {
                    return@launch
                }

                // Below zoom 8 in MODE_CHELNOK, corporate fixed points are dropped and the map
                // shows cities instead of a marker address.
                if (action.cameraPosition.zoom.value < 8f &&
                    appModeWrapper.appMode == APP_MODE.MODE_CHELNOK) {
                    App.getInstance()!!.corpFixedPoints = null
                    App.getInstance()!!.appModeWrapper.appMode = APP_MODE.MODE_CHELNOK
                    changeAppMode(null, null, APP_MODE.MODE_CHELNOK)
                    createMapViewStateShowCities()
                    updateVisibleSubscribeToggle()
                    createUiStateData()
                    return@launch
                }

                // A position in another city hands the work to loadCityAndLoadAddress and skips
                // the zone setup below.
                isNeededChangeCity(it)?.let { nameCity ->
                    return@launch loadCityAndLoadAddress(nameCity, action)
                }

                if (appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI)
                initZonesAndCityInCorpMode(it) else initZonesAndCity(it)

                // Only corporate taxi mode goes on to look up the nearest fixed point.
                if (appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI) {
                    updateVisibleSubscribeToggle()
                    createUiStateData()
                    return@launch
                }

                val selectedFixedPoint = loadAndSaveNearestFixedPoint(it)

                // With no nearest fixed point, the failure is shown and the subscribe toggle is
                // left unchanged.
                if (selectedFixedPoint == null) {
                    createUiStateData(
                        failure = Failure.NearestPointNotFound
                    )
                } else {
                    updateVisibleSubscribeToggle()
                    createUiStateData()
                }
            }
        }
    }

    private suspend fun initZonesAndCity(startPoint: GeoPoint) {
        getZonesList()
        getCurrentZoneAndPolygon(startPoint)
        getIntercityInfo(startPoint)
        checkZoneIsValid()
        loadFixedPoints()
        loadAddress(startPoint)
        createMapViewStateShowPolygons()
    }

}
