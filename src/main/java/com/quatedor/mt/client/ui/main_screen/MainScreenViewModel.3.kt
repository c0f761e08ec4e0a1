package com.quatedor.mt.client.ui.main_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CorpType
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import ru.alneria.sdk.coordinates.GeoPoint

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    private val loadCurrentOrderByInfo: LoadCurrentOrders,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val selectNewPaymentMethod: SelectNewPaymentMethod,
    private val navigationHelper: NavigationHelper,
) : ViewModel() {
    private var uiState = MutableLiveData<MainScreenState>()
    private var startAddress = MutableLiveData<Address>()
    private var finishAddress = MutableLiveData<Address>()
    private val listAddresses = MutableLiveData<List<Address>>()
    private val activeOrderInfo = MutableLiveData<ActiveOrderInfo>()
    private val passengersCountLiveData = MutableLiveData<Int>()

    private var city: City? = null
    private var currentPolygon: GeoZone.Polygon? = null
    private var currentZone: GeoZone? = null
    private var lastGeoPoint: GeoPoint? = null
    private var isLoading = false
    private var isLoadingToggleSubscribe = false
    private var lastListGeoPoints: MutableList<List<GeoPoint>> = mutableListOf()
    private var listCommonPolygons: MutableList<GeoZone.Polygon> = mutableListOf()
    private var listIntercityPolygons: MutableList<GeoZone.Polygon> = mutableListOf()
    private var listCorpPolygons: MutableList<GeoZone.Polygon> = mutableListOf()
    private var listCommonZones: List<GeoZone> = emptyList()
    private var listIntercityZones: List<GeoZone> = emptyList()
    private var listChelnokFixedPoint: List<FixedPoint> = emptyList()
    private var listCorpZones: List<GeoZone> = emptyList()
    /**
     * This starts as a fresh Job, so cancelJobUpdateOrders works even before any update has been
     * launched.
     */
    private var jobUpdateOrders: Job = Job()

    /**
     * Passengers and orders are reset before the mode switch. changeAppMode then clears the map
     * and rebuilds the zones for the default mode.
     */
    private suspend fun closePrebookingScreen() {
        resetPassengers()
        loadCurrentOrderByInfo.run(UseCase.None())
        clearAddresses()
        changeAppMode(startZoneId = null, finishZoneId = null, appMode = APP_MODE.MODE_CHELNOK)
        navigationHelper.openStartBottomFragment(false)
        createUiStateData(
            isStartScreen = true,
        )
    }

    private fun cancelJobUpdateOrders() {
        jobUpdateOrders.cancel()
    }

    private fun clearOrdersData(){
        activeOrderInfo.postValue(ActiveOrderInfo(""))
        App.instance?.currentOrders = CurrentOrders(emptyList())
    }

    private suspend fun changeAppMode(
        startZoneId: String? = null,
        finishZoneId: String? = null,
        appMode: APP_MODE
    ) {
        App.instance!!.appModeWrapper.appMode = when (appMode) {
            APP_MODE.MODE_CHELNOK -> {
                App.instance!!.appModeWrapper.startZone = null
                App.instance!!.appModeWrapper.finishZone = null
                App.instance!!.appModeWrapper.corpType = null
                passengersCountLiveData.value = 1
                APP_MODE.MODE_CHELNOK
            }

            APP_MODE.MODE_INTERCITY -> {
                if (startZoneId != null && finishZoneId != null) {
                    App.instance!!.appModeWrapper.startZone =
                        listIntercityZones.firstOrNull { it.zoneId == startZoneId }
                    App.instance!!.appModeWrapper.finishZone =
                        listIntercityZones.firstOrNull { it.zoneId == finishZoneId }
                }

                passengersCountLiveData.value = 1
                listChelnokFixedPoint = emptyList()
                App.instance!!.appModeWrapper.corpType = null
                APP_MODE.MODE_INTERCITY
            }

            APP_MODE.MODE_CORPORATE_TAXI -> {
                if(App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO){
                    passengersCountLiveData.value = 1
                }

                passengersCountLiveData.value = 1
                listChelnokFixedPoint = emptyList()
                APP_MODE.MODE_CORPORATE_TAXI
            }
        }

        // The polygon and address lists are emptied before the zones are rebuilt below. The
        // polygon and address lists are emptied before the zones are rebuilt below. listCorpZones
        // and listIntercityZones are not touched here.
        clearMapData()

        // Zones are rebuilt only when a location has already been seen. Otherwise the old zone
        // lists stay in place and the camera point comes from them.
        lastGeoPoint?.let {
            if(App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI){
                initZonesAndCityInCorpMode(it)
            } else {
                initZonesAndCity(it)
            }
        }

        // In corporate mode the camera goes to the first corporate zone's centre, or null if there
        // are none. Other modes use calculateCenterPoint().
        val point = if(App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI){
            val firstPoint = listCorpZones.firstOrNull()
            firstPoint?.centerPoint
        } else calculateCenterPoint()

        listAddresses.value = listOf()

        updateVisibleSubscribeToggle()
        loadPaymentMethods.run(null)
        createUiStateData(
            point = point
        )
    }

    private fun clearMapData() {
        lastListGeoPoints.clear()
        listCommonPolygons.clear()
        listIntercityPolygons.clear()
        listAddresses.value = listOf()
        listCorpPolygons.clear()
    }

    /**
     * The result is null whenever a polygon is selected. In chelnok mode with no city loaded, this
     * becomes GeoPoint(0.0, 0.0).
     */
    private fun calculateCenterPoint() = when {
        currentPolygon == null -> when (App.instance!!.appModeWrapper.appMode) {
            APP_MODE.MODE_CHELNOK -> GeoPoint(city?.cityCenterLatitude ?: 0.0, city?.cityCenterLongitude ?: 0.0)
            APP_MODE.MODE_INTERCITY -> currentZone?.centerPoint ?: App.instance?.appModeWrapper?.startZone?.centerPoint
            else -> currentZone?.centerPoint
        }
        else -> null
    }

    private suspend fun closeDebtFragment() {
        val result = loadCurrentOrderByInfo.run(UseCase.None())
        // When the orders reload succeeds, the order sheet opens with polygons shown. When it
        // fails, the start sheet opens.
        if (result.isRight) {
            createMapViewStateShowPolygons()
            navigationHelper.openOrderBottomFragment()
        } else {
            navigationHelper.openStartBottomFragment(false)
        }
        createUiStateData()
    }

    private fun openBuySubscriptionFragment(subscribeTripsCount: Int) {
        navigationHelper.openSubscriptionScreen(subscribeTripsCount)
    }

    fun setIsLoading(isLoading: Boolean){
        this.isLoading = isLoading
        createUiStateData()
    }


    /**
     * The toggle's loading flag is raised before the request and cleared afterwards whatever the
     * result. Payment methods are reloaded only on success.
     */
    private suspend fun setSubscribePayment(){
        isLoadingToggleSubscribe = true
        createUiStateData()
        val result = selectNewPaymentMethod.run(PostSetNewPaymentMethod("SUBSCRIPTION", null))
        if (result.isRight) {
            loadPaymentMethods.run(null)
        }
        isLoadingToggleSubscribe = false
        createUiStateData()
    }

    private fun setStartOrFinishAddress(
        address: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        isFinal: Boolean,
        isSaveHistory: Boolean,
        isStartAddress: Boolean,
    ) {
        // Null or empty addresses and null coordinates are dropped, and so is a latitude or
        // longitude of exactly 0.0. The method returns without a signal, and the target LiveData
        // keeps its previous address.
        if (address.isNullOrEmpty() || latitude == 0.0 || latitude == null || longitude == 0.0 || longitude == null) {
            return
        }

        Address(
            addressName = address.trim(),
            latitude = latitude,
            longitude = longitude,
            isFinalPointAfterWaitingPoint = isFinal,
            isSaveHistory = isSaveHistory,
            name = "",
            entrance = "",
            floor = "",
            apartment = "",
        ).run {
            if (isStartAddress) startAddress.value = this
            else finishAddress.value = this
        }
    }

    private fun makeDeeplinkRoute(deeplinkData: DeeplinkData?) {
        deeplinkData ?: return

        // A deeplink that arrives before the common zones are loaded is dropped, not queued.
        if (listCommonZones.isEmpty()) return

        // All four coordinates are required. The camera move and order screen run even if
        // setStartOrFinishAddress rejects an address, because it returns silently.
        if (deeplinkData.startLat != null && deeplinkData.startLon != null && deeplinkData.endLat != null && deeplinkData.endLon != null) {
            setStartOrFinishAddress(
                address = deeplinkData.fromAddress,
                latitude = deeplinkData.startLat,
                longitude = deeplinkData.startLon,
                isFinal = false,
                isSaveHistory = false,
                isStartAddress = true,
            )

            setStartOrFinishAddress(
                address = deeplinkData.toAddress,
                latitude = deeplinkData.endLat,
                longitude = deeplinkData.endLon,
                isFinal = true,
                isSaveHistory = false,
                isStartAddress = false,
            )
            uiState.value = MainScreenState.MoveCamera(
                deeplinkData.startLat,
                deeplinkData.startLon
            )
            YandexMetricaProfilesAndEvents().openDeeplinkMakeOrder()
            openMakeOrderScreen()
        }
    }
}
