package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.NearestFixedPointRequestBody
import com.quatedor.mt.client.domen.interactors.discovery.GetCity
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.zone.LoadChelnokZones
import com.quatedor.mt.client.domen.interactors.zone.LoadCorpZones
import com.quatedor.mt.client.domen.interactors.zone.LoadNearestFixedPoint
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

class MainScreenViewModel(
    private val getAddressByLocation: GetAddressByLocation,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val loadNearestFixedPoint: LoadNearestFixedPoint,
    private val getCity: GetCity,
    private val loadChelnokZones: LoadChelnokZones,
    private val loadCorpZones: LoadCorpZones,
    private val loadDebt: LoadDebt
) : ViewModel() {

    private var city: City? = null

    private var currentOpenFragment: Fragment? = null
    private var cityName: String? = null
    private var isZoneValid: String? = null
    private var currentPolygon: GeoZone.Polygon? = null
    private var isSearchStartAddress: Boolean = false
    private var isSearchFinishAddress: Boolean = false

    private var jobChangeCity: Job? = null

    private var startAddress = MutableLiveData<Address>()
    private var finishAddress = MutableLiveData<Address>()

    // start and finish address changeable in enter route bottom fragment
    private val startAddressChangeable = MutableLiveData<Address>()
    private val finishAddressChangeable = MutableLiveData<Address>()

    private var lastMarkerPosition: GeoPoint? = null
    private var deeplinkData: DeeplinkData? = null

    private suspend fun initZonesAndCityInCorpMode(point: GeoPoint) {
        getZonesList()
        getCurrentZoneAndPolygon(point)
        checkZoneIsValid()
        loadFixedPoints()
        createMapViewStateShowPolygons()
        // A nearest fixed point is looked up only if a marker position was recorded earlier.
        lastMarkerPosition?.let { loadAndSaveNearestFixedPoint(it) }
    }


    private suspend fun loadAndSaveNearestFixedPoint(geoPoint: GeoPoint): FixedPoint? {
        val nearestFixedPointRequestBody =
            NearestFixedPointRequestBody(geoPoint.latitude.value, geoPoint.longitude.value)
        val result = loadNearestFixedPoint.run(nearestFixedPointRequestBody)
        // On failure, null is returned and no address or UI state is changed.
        return if (result.isRight) {
            val fixedPoint = result.right
            saveFixedPointToStartOfFinishAddress(fixedPoint)
            createUiStateData(GeoPoint(fixedPoint.positionLatitude, fixedPoint.positionLongitude))
            return fixedPoint
        }
        else null
    }

    private fun saveFixedPointToStartOfFinishAddress(fixedPoint: FixedPoint) {
        val address = Address(
            fixedPoint.name,
            fixedPoint.positionLatitude,
            fixedPoint.positionLongitude,
            isFromDiscovery = true,
            isFromHistory = false
        )

        val point = GeoPoint(fixedPoint.positionLatitude, fixedPoint.positionLongitude)

        // When searching the finish address, only the finish is set; otherwise the start is set
        // and also copied into the changeable start.
        if (isSearchFinishAddress) {
            saveGettingFinishAddress(address, point)
        } else {
            saveGettingStartAddress(address, point)
            startAddressChangeable.value = startAddress.value
        }
    }

    private fun isPointValid(point: GeoPoint): Boolean {
        // A zero in either coordinate counts as invalid, so (55.7, 0.0) is rejected even though it
        // is a real location.
        return !(point.latitude.value == 0.0 || point.longitude.value == 0.0)
    }

    private suspend fun loadCityAndLoadAddress(city: City, action: MainScreenAction.SetNewPositionMarker) {
        // Cancel any earlier city change first, so a slower older job cannot overwrite the city or
        // addresses set by this one.
        jobChangeCity?.cancel()
        jobChangeCity = viewModelScope.launch {
            this@MainScreenViewModel.city = city

            // Set the base URL before any of the loads below, which all run after it.
            setNewBaseUrl(city)

            loadDebt.run(UseCase.None())
            setLastListGeoPoints(ArrayList())

            val appMode = App.instance?.appModeWrapper?.appMode
            // Chelnok zones are skipped in corporate mode; corporate zones are loaded in every
            // mode.
            if (appMode != APP_MODE.MODE_CORPORATE_TAXI) {
                loadChelnokZones.run(UseCase.None())
            }
            loadCorpZones.run(UseCase.None())
            loadPaymentMethods.run(null)

            // Addresses from the previous city are dropped before the zones for the new point are
            // set up.
            clearAddresses()

            if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                initZonesAndCityInCorpMode(action.cameraPosition.point)
            } else {
                initZonesAndCity(action.cameraPosition.point)
            }

            // The deeplink route is built once, then cleared so later city changes do not rebuild
            // it.
            deeplinkData?.let {
                makeDeeplinkRoute(it)
                deeplinkData = null
            }

            createUiStateData()
        }
    }

    private suspend fun deeplinkNotValid(deeplinkIsNotVIP: Boolean, point: GeoPoint?) {
        // For a non-VIP deeplink the point, if any, is geocoded; otherwise the current address is
        // cleared.
        if (deeplinkIsNotVIP) {
            point?.let { loadAddress(it) }
        } else clearAddress()
    }

    private fun clearAddress() {
        // Only the first matching branch runs, so at most one address is cleared.
        if (isSearchStartAddress) {
            startAddressChangeable.value = null
        } else if (isSearchFinishAddress) {
            finishAddressChangeable.value = null
        } else if (!isSearchStartAddress) {
            startAddress.value = null
        } else if (!isSearchFinishAddress) {
            finishAddress.value = null
        }
    }

    fun clearAddresses() {
        startAddress.value = null
        finishAddress.value = null

        startAddressChangeable.value = null
        finishAddressChangeable.value = null
    }

    private suspend fun loadAddress(point: GeoPoint) {
        // Addresses are loaded only while the enter route fragment is open; otherwise nothing
        // happens.
        if (currentOpenFragment is EnterRouteBottomFragment) {
            // With neither search flag set, the point becomes the start address; if both are set,
            // the start search wins.
            if (!isSearchFinishAddress && !isSearchStartAddress) loadStartAddress(point)
            else if (isSearchStartAddress) loadStartAddressChangeable(point)
            else if (isSearchFinishAddress) loadFinishAddress(point)
        }
    }

    private suspend fun loadFinishAddress(point: GeoPoint) {
        // Without a polygon, or with a non-null zone message, the field is cleared instead of
        // geocoded.
        if (currentPolygon == null || isZoneValid != null) {
            finishAddressChangeable.value = null
            return
        }

        val result = getAddressByLocation.run(point)
        if (result.isRight) {
            val address = result.right
            cityName = address.city
            saveGettingFinishAddress(address, point)
        } else fetchFailure(result.left)
    }

    private suspend fun loadStartAddressChangeable(point: GeoPoint) {
        if (currentPolygon == null || isZoneValid != null) {
            startAddressChangeable.value = null
            return
        }

        val result = getAddressByLocation.run(point)
        if (result.isRight) {
            val address = result.right
            cityName = address.city
            startAddressChangeable.value = address
        } else fetchFailure(result.left)
    }
}
