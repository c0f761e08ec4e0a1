package com.quatedor.mt.client.ui.main_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.discovery.GetCity
import com.quatedor.mt.client.domen.interactors.discovery.GetListCities
import com.quatedor.mt.client.domen.interactors.discovery.SaveNewBaseUrl
import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetState
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.MapHelper
import com.quatedor.mt.client.util.loadPromos
import kotlinx.coroutines.Job
import ru.alneria.sdk.coordinates.GeoPoint

class MainScreenViewModel : ViewModel() {

    private lateinit var _uiState: MutableLiveData<MainScreenState>
    private lateinit var uiStateSearchBottomFragment: MutableLiveData<SearchBottomSheetState>
    private lateinit var startAddress: MutableLiveData<Address>
    private lateinit var finishAddress: MutableLiveData<Address>
    private lateinit var startAddressChangeable: MutableLiveData<Address>
    private lateinit var finishAddressChangeable: MutableLiveData<Address>
    private lateinit var listAddresses: MutableLiveData<List<Address>>
    private lateinit var activeOrderInfo: MutableLiveData<ActiveOrderInfo>
    private lateinit var isInternetConnected: MutableLiveData<Boolean>
    private lateinit var getCity: GetCity
    private lateinit var saveNewBaseUrl: SaveNewBaseUrl
    private lateinit var getListCities: GetListCities
    private lateinit var searchAddress: SearchAddress
    private lateinit var navigationHelper: NavigationHelper
    private lateinit var logOut: LogOut
    private lateinit var loadPromos: LoadPromos
    private lateinit var lastListGeoPoints: List<List<GeoPoint>>
    private lateinit var jobUpdateOrders: Job
    private var city: City? = null
    private var currentZone: GeoZone? = null

    private suspend fun searchAddresses(action : MainScreenAction.SearchAddresses) {
        val appModeWrapper = App.instance?.appModeWrapper
        val appMode = appModeWrapper?.appMode
        val startZone = appModeWrapper?.startZone
        val finishZone = appModeWrapper?.finishZone
        // Intercity mode centers the search on the start or finish zone. Otherwise it tries the
        // current zone center, then the city center, then the coordinates in the action, in that
        // order.
        val latitude = if (appMode == APP_MODE.MODE_INTERCITY)
            if (action.isSearchStartAddresses) startZone?.centerPoint?.latitude?.value else finishZone?.centerPoint?.latitude?.value
        else
            currentZone?.centerPoint?.latitude?.value ?: city?.cityCenterLatitude ?: action.latitude
        val longitude = if (appMode == APP_MODE.MODE_INTERCITY) {
            if (action.isSearchStartAddresses) startZone?.centerPoint?.longitude?.value
            else finishZone?.centerPoint?.longitude?.value
        }
        else currentZone?.centerPoint?.longitude?.value ?: city?.cityCenterLongitude ?: action.longitude

        uiStateSearchBottomFragment.value =
            if (action.isSearchStartAddresses) SearchBottomSheetState.LoadingStartAddress else SearchBottomSheetState.LoadingFinishAddress
        val requestBody = PostSearchAddress(
            latitude = latitude ?: action.latitude,
            longitude = longitude ?: action.longitude,
            searchString = action.query
        )
        val result = searchAddress.run(requestBody)

        if (result.isLeft) fetchFailure(result.left as Failure)
        else listAddresses.postValue(result.right)
        // This resets after both success and failure, so the loading state does not persist.
        uiStateSearchBottomFragment.value = SearchBottomSheetState.None
    }

    private fun saveChangeableAddress(point: GeoPoint?) {
        if (point != null) {
            startAddressChangeable.value?.longitude = point.longitude.value
            startAddressChangeable.value?.latitude = point.latitude.value
        }
        // With a null point the changeable address is copied unchanged. Either way, startAddress
        // then holds the same object as startAddressChangeable.
        startAddress.value = startAddressChangeable.value
    }

    private fun saveChangeableFinishAddress() {
        finishAddress.value = finishAddressChangeable.value
    }

    private fun saveGettingStartAddress(address: Address, cameraPosition: GeoPoint) {
        // The passed address is modified in place with the camera position.
        address.latitude = cameraPosition.latitude.value
        address.longitude = cameraPosition.longitude.value
        startAddress.value = address
    }

    private fun saveGettingFinishAddress(address: Address, cameraPosition: GeoPoint) {
        address.latitude = cameraPosition.latitude.value
        address.longitude = cameraPosition.longitude.value
        // The finish address goes to the changeable holder until saveChangeableFinishAddress
        // commits it. The start address is stored directly.
        finishAddressChangeable.value = address
    }

    private suspend fun fetchFailure(failure: Failure) {
        when (failure) {
            is Failure.NetworkConnection -> {
                isInternetConnected.value = false
            }
            is Failure.NeedRefreshToken -> {
                // When a token refresh is needed, the active order is cleared and order updates
                // stop before logging out and navigating away.
                isInternetConnected.value = true
                activeOrderInfo.postValue(ActiveOrderInfo(""))
                jobUpdateOrders.cancel()
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            else -> {
                isInternetConnected.value = true
                createUiStateData(failure = failure)
            }
        }
    }

    private suspend fun setNewBaseUrl(city: City) {
        saveNewBaseUrl.run(city)
        // The geo points are reset once the base URL changes, then promos are reloaded and any
        // failure is routed through fetchFailure.
        lastListGeoPoints = mutableListOf()
        val failureLoadPromos = loadPromos.loadPromos()
        if (failureLoadPromos != null) fetchFailure(failureLoadPromos)
    }

    private suspend fun isNeededChangeCity(geoPoint: GeoPoint?): City? {
        if (geoPoint == null) return null
        var closestDistance: Float? = null
        var closestCity: City? = null
        val listCity = getListCities()
        for (city in listCity) {
            val distance = MapHelper.getMetersBetweenTwoPoints(
                GeoPoint(city.cityCenterLatitude, city.cityCenterLongitude),
                geoPoint
            )
            // A strict comparison keeps the earlier city on a tie. An empty list leaves
            // closestCity null.
            if (closestDistance == null || distance < closestDistance) {
                closestDistance = distance
                closestCity = city
            }
        }
        closestCity ?: return null
        // With no city chosen yet, the closest city is returned without comparing it to the stored
        // city or checking active orders.
        if (city == null) return closestCity

        val currentCity = getCity.run(UseCase.None())
        // The closest city's name is sent to the UI even when no switch follows.
        _uiState.value = MainScreenState.SendCityName(closestCity.cityName)
        val activeOrder = App.instance?.currentOrders?.orders?.filter { it.isActive() }?.firstOrNull { it.isActive() }

        // An active order with an id keeps the current city
        return if (activeOrder != null && !activeOrder.orderId.isNullOrEmpty()) null else getNewCityToSelectOrNull(closestCity, currentCity)
    }

    private fun getNewCityToSelectOrNull(closestCity: City, currentCity: City?): City? {
        // Null means nothing changes: the name, API address and corporate API address all match.
        // Any difference selects the closest city.
        return if (closestCity.cityName == currentCity?.cityName
            && closestCity.apiAddress == currentCity?.apiAddress
            && closestCity.corpApiAddress == currentCity?.corpApiAddress) null
        else closestCity
    }
}
