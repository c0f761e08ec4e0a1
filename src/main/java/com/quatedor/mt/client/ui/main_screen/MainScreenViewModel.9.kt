package com.quatedor.mt.client.ui.main_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.domen.interactors.geocoding.GetCorpFixedPointAddressesFromHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SaveAddressInHistory
import com.quatedor.mt.client.domen.interactors.zone.LoadFixedPointsForCorp
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CheckLocationInPolygon
import com.quatedor.mt.client.util.MapHelper
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

class MainScreenViewModel(
    private val saveAddressInHistory: SaveAddressInHistory,
    private val getCorpFixedPointAddressesFromHistory: GetCorpFixedPointAddressesFromHistory,
    private val navigationHelper: NavigationHelper,
    private val loadFixedPointsForCorp: LoadFixedPointsForCorp,
) : ViewModel() {

    private var startAddress = MutableLiveData<Address?>()
    private var finishAddress = MutableLiveData<Address?>()
    val listAddresses = MutableLiveData<List<Address>>()
    private val hikingRouteLivaData = MutableLiveData<FoundHikingRoute?>()
    
    private var isSaveStartAddress = true
    private var listCommonPolygons: List<GeoZone.Polygon> = listOf()
    private var listIntercityPolygons: List<GeoZone.Polygon> = listOf()
    private var listCommonZones: List<GeoZone> = listOf()
    private var listIntercityZones: List<GeoZone> = listOf()
    private var listCorpZones: List<GeoZone> = listOf()
    var corpFixedPointAddressesHistory = listOf<Address>()

    fun updateUiState() {
        createUiStateData()
    }

    fun saveHikingRoute(foundHikingRoute: FoundHikingRoute?) {
        hikingRouteLivaData.value = foundHikingRoute
        createUiStateData(route = foundHikingRoute)
    }

    fun loadCorpFixedPointsHistory() {
        viewModelScope.launch {
            corpFixedPointAddressesHistory = getCorpFixedPointAddressesFromHistory.run(UseCase.None())
            // History entries are appended after whatever list is already shown rather than
            // replacing it.
            listAddresses.value = listAddresses.value.orEmpty() + corpFixedPointAddressesHistory
        }
    }

    
    private suspend fun saveAddressClicked(action: MainScreenAction.SaveAddressClicked) {
        val isSaveStartAddress = action.isSaveStartAddress
        // The flag is set on the action's own Address object before it is stored.
        action.address.saveHistory = true
        saveAddressInHistory.run(action.address)
        if (isSaveStartAddress) handleStartPoint(action) else handleFinishPoint(action)
    }

    private fun handleStartPoint(action: MainScreenAction.SaveAddressClicked) {
        startAddress.postValue(action.address)
        // The route check runs only once both ends are set. A rejected start point is cleared and
        // the status string is shown as the alert.
        if (startAddress.value != null && finishAddress.value != null) {
            val checkResult = checkReadinessPointsForBuildingRoute()
            when (checkResult) {
                "POINTS_IS_READY" -> {
                    navigationHelper.closeSearchScreen()
                    navigationHelper.openRouteDetailsFragment()
                }
                else -> {
                    navigationHelper.showAlert(checkResult)
                    startAddress.value = null
                }
            }
        }
        createUiStateData(GeoPoint(action.address.latitude, action.address.longitude))
    }

    private fun handleFinishPoint(action: MainScreenAction.SaveAddressClicked) {
        // Unlike the start point, this is set synchronously, so the check below sees the new
        // finish address.
        finishAddress.value = action.address
        if (startAddress.value != null && finishAddress.value != null) {
            val checkResult = checkReadinessPointsForBuildingRoute()
            when (checkResult) {
                "POINTS_IS_READY" -> {
                    navigationHelper.closeSearchScreen()
                    navigationHelper.openRouteDetailsFragment()
                }
                else -> {
                    navigationHelper.showAlert(checkResult)
                    // A rejected finish point is cleared, leaving the start point in place.
                    finishAddress.value = null
                }
            }
        }
        createUiStateData()
    }

    /**
     * Returns a status string. Checks run in a fixed order and the first failing one is returned,
     * so "POINTS_IS_READY" means every check passed.
     */
    private fun checkReadinessPointsForBuildingRoute(): String {
        val startAddress = startAddress.value
        val finishAddress = finishAddress.value
        val appMode = App.getInstance()!!.appModeWrapper.appMode
        if (startAddress == null || finishAddress == null) return "POINTS_IS_NOT_READY"
        
        val zones = when (appMode) {
            APP_MODE.MODE_CHELNOK -> listCommonZones
            APP_MODE.MODE_INTERCITY -> listIntercityZones
            APP_MODE.MODE_CORPORATE_TAXI -> listCorpZones
        }
        
        val startPoint = GeoPoint(startAddress.latitude, startAddress.longitude)
        val finishPoint = GeoPoint(finishAddress.latitude, finishAddress.longitude)
        
        // Points less than 3 metres apart are rejected before any zone lookup.
        if (MapHelper.getMetersBetweenTwoPoints(startPoint, finishPoint) < 3f) return "POINTS_IS_NEAR"
        
        val zoneIdStart = getZoneIdForAddress(startAddress)
        val startZone = zones.find { it.zoneId == zoneIdStart }

        // getZoneIdForAddress always gives null in MODE_CORPORATE_TAXI, so the zone-membership
        // rule applies only to the other modes. The id must also match an entry in the mode's zone
        // list, not just a polygon.
        if (App.getInstance()!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && (zoneIdStart == null || startZone == null)) {
            return "POINT_NOT_IN_ZONE"
        }

        val zoneIdFinish = getZoneIdForAddress(finishAddress)
        val finishZone = zones.find { it.zoneId == zoneIdFinish }

        if (App.getInstance()!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && (zoneIdFinish == null || finishZone == null)) {
            return "POINT_NOT_IN_ZONE"
        }

        // MODE_CHELNOK needs both points in the same zone, and MODE_INTERCITY needs them in
        // different zones.
        if (zoneIdStart != zoneIdFinish && appMode == APP_MODE.MODE_CHELNOK) return "POINTS_IS_NOT_ONE_ZONE"
        
        if (zoneIdStart == zoneIdFinish && appMode == APP_MODE.MODE_INTERCITY) return "POINTS_IS_ONE_ZONE"

        // A non-null result from checkZoneValidate is returned as the status. The start zone is
        // checked before the finish zone.
        val checkStartZ = if (App.getInstance()!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && startZone != null) checkZoneValidate(startZone) else null
        if (checkStartZ != null) return checkStartZ

        val checkFinishZ = if (App.getInstance()!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && finishZone != null) checkZoneValidate(finishZone) else null
        if (checkFinishZ != null) return checkFinishZ

        // In MODE_INTERCITY the start may not lie in the zone held as finishZone by
        // appModeWrapper, and the finish may not lie in its startZone.
        if (zoneIdStart == App.getInstance()?.appModeWrapper?.finishZone?.zoneId && appMode == APP_MODE.MODE_INTERCITY)
            return "START_POINT_IN_FINISH_ZONE"
            
        if (zoneIdFinish == App.getInstance()?.appModeWrapper?.startZone?.zoneId && appMode == APP_MODE.MODE_INTERCITY)
            return "FINISH_POINT_IN_START_ZONE"

        return "POINTS_IS_READY"
    }

    /**
     * Only the polygon lists for MODE_CHELNOK and MODE_INTERCITY are searched. Other modes, or a
     * point inside no polygon, give null.
     */
    private fun getZoneIdForAddress(address: Address): String? {
        val point = GeoPoint(address.latitude, address.longitude)
        val appMode = App.getInstance()?.appModeWrapper?.appMode
        return when (appMode) {
            APP_MODE.MODE_CHELNOK -> CheckLocationInPolygon.getPolygonByLocation(listCommonPolygons, point)?.zoneId
            APP_MODE.MODE_INTERCITY -> CheckLocationInPolygon.getPolygonByLocation(listIntercityPolygons, point)?.zoneId
            else -> null
        }
    }

    
    private suspend fun searchFixedPointsByName(action: MainScreenAction.SearchFixedPointsByName) {
        val body = LoadFixedPointsRequestBody(query = action.query)
        val fixedPoints = loadFixedPointsForCorp.run(body)
        if (fixedPoints.isNotEmpty()) {
            val addresses = fixedPoints.map { point ->
                Address(point.name, point.positionLatitude, point.positionLongitude, isFixedPoint = true, saveHistory = false)
            }
            // Search results come first, followed by the history entries. An empty search result
            // shows the history alone.
            listAddresses.postValue(addresses + corpFixedPointAddressesHistory)
        } else {
            listAddresses.postValue(corpFixedPointAddressesHistory)
        }
    }

}
