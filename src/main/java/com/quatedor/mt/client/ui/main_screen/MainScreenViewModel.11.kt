package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses
import com.quatedor.mt.client.domen.interactors.creating_order.GetHikingRoutes
import com.quatedor.mt.client.domen.interactors.creating_order.GetSelectedRoute
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.ConverterTime
import com.quatedor.mt.client.util.CorpType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

class MainScreenViewModel(
    private val getSelectedRoute: GetSelectedRoute,
    private val getHikingRoutes: GetHikingRoutes,
    private val loadCurrentOrderByInfo: LoadCurrentOrders,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val getAddresses: GetAddresses,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    private var _uiState = MutableLiveData<MainScreenState>()
    val uiState: LiveData<MainScreenState> get() = _uiState

    private var order: CurrentOrder? = null
    var currentOpenFragment: Fragment? = null
    var currentZone: GeoZone? = null
    var currentPolygon: GeoZone.Polygon? = null
    private var currentIntercityPolygon: GeoZone.Polygon? = null
    var isSearchStartAddress: Boolean = false
    var isSearchFinishAddress: Boolean = false
    private var city: City? = null
    private var isZoneValid: String? = null
    private var mapViewHelperState: MapViewState? = null
    private var isLoading: Boolean = false
    private var isLoadingToggleSubscribe: Boolean = false
    private var isShowToggleSubscribe: Boolean = false
    private var listChelnokFixedPoint: List<FixedPoint>? = null
    private var subscription: Subscription? = null

    var startAddress: MutableLiveData<Address> = MutableLiveData()
    var finishAddress: MutableLiveData<Address> = MutableLiveData()
    private val startAddressChangeable: MutableLiveData<Address> = MutableLiveData()
    private val finishAddressChangeable: MutableLiveData<Address> = MutableLiveData()
    private val hikingRouteLivaData: MutableLiveData<FoundHikingRoute> = MutableLiveData()
    private val selectRoute: MutableLiveData<FoundRoutesModel.Route> = MutableLiveData()
    val activeOrderInfo: MutableLiveData<ActiveOrderInfo> = MutableLiveData()

    private var listIntercityButtonsInfo: List<AppModeButtonInfo>? = null

    private val passengersCountLiveData: MutableLiveData<Int> = MutableLiveData()
    private var adultCountPassenger: Int = 0
    private var childrenCountPassengers: Int = 0
    private var babyCountPassengers: Int = 0

    var favoriteAddresses: List<com.quatedor.mt.client.domen.model.addresses.Address>? = null

    /**
     * Checks run in a fixed order and the first match wins, so a zone under technical works
     * reports that cause even when it is also outside its working hours. Null means the zone is
     * usable.
     */
    private fun checkZoneValidate(zone: GeoZone): String? {
        return when {
            zone.isTechnicalWorks == true -> "ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE"
            !ConverterTime.isWorkingZone(
                stringWorkStart = zone.startWork,
                stringWorkEnd = zone.endWork,
                stringTimezone = zone.timeZone
            ) -> "ZONE_NOT_VALID_TIME_CAUSE"

            (!isSearchFinishAddress
                    && finishAddress.value == null
                    && zone.zoneId == App.instance?.appModeWrapper?.finishZone?.zoneId) -> "ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH"

            (isSearchFinishAddress
                    && zone.zoneId == App.instance?.appModeWrapper?.startZone?.zoneId) -> "ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH"

            else -> null
        }
    }

    /**
     * Every call posts a full snapshot of the current fields, so callers only pass the one-off
     * values that differ from the stored state.
     */
    private fun createUiStateData(
        moveCameraPoint: GeoPoint? = null,
        isPointsReady: String? = null,
        currentFragment: Fragment? = null,
        hikingRoute: FoundHikingRoute? = null,
        failure: Failure? = null,
        tariffZero: Boolean = false,
        moveCameraToCenterCity: Boolean = false
    ) {
        // postValue is used so this can be called from the IO polling coroutine as well as from
        // the main thread.
        _uiState.postValue(
            MainScreenState.Data(
                isSearchStartAddress = isSearchStartAddress,
                isSearchFinishAddress = isSearchFinishAddress,
                isLoadingToggleSubscribe = isLoadingToggleSubscribe,
                moveCameraPoint = moveCameraPoint,
                currentOpenFragment = currentFragment ?: currentOpenFragment,
                startAddress = startAddress.value,
                startAddressChangeable = startAddressChangeable.value,
                finishAddressChangeable = finishAddressChangeable.value,
                finishAddress = finishAddress.value,
                city = city,
                pointUrl = isPointsReady,
                isZoneValid = isZoneValid,
                currentZone = currentZone,
                polygon = currentPolygon,
                fixedPoints = listChelnokFixedPoint,
                selectedRoute = selectRoute.value,
                hikingRoute = hikingRouteLivaData.value ?: hikingRoute,
                failure = failure,
                mapViewHelperState = mapViewHelperState,
                order = order,
                isLoading = isLoading,
                promo = App.instance!!.promos,
                tariffZero = tariffZero,
                appStage = App.instance!!.appStage,
                appMode = App.instance!!.appModeWrapper.appMode,
                listIntercityButton = listIntercityButtonsInfo,
                intercityPolygon = currentIntercityPolygon,
                moveCameraToCenterCity = moveCameraToCenterCity,
                currentOrders = App.instance!!.currentOrders,
                isHasLogoCorp = App.instance!!.listZonesCorp?.common.isNullOrEmpty()
                    .not(),
                isShowToggleSubscribe = isShowToggleSubscribe,
                subscription = subscription,
                favoriteAddresses = favoriteAddresses
            )
        )
    }

    // Polls the current orders every 10 seconds while the scope is active
    private fun initJobUpdateOrders(): Job =
        viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            // The job is started lazily, so this also covers a scope that was cancelled before the
            // job was started.
            if (!isActive) return@launch
            var result = loadCurrentOrderByInfo.run(UseCase.None())
            while (true) {
                result.apply {
                    if (isRight) {
                        // While the order screen is open, results are still fetched but the active
                        // order and UI state are left untouched.
                        if (currentOpenFragment !is OrderScreenFragment) {
                            val currentOrders = App.instance?.currentOrders?.orders
                            currentOrders?.let { listOrders ->
                                if (listOrders.isNotEmpty()) {
                                    val currentOrder =
                                        listOrders.firstOrNull { it.orderId == right }
                                    // Posts only when the id or status changed, so observers are
                                    // not woken every 10 seconds. If no order matches and one was
                                    // active, an entry with empty strings is posted.
                                    if (currentOrder?.orderId != activeOrderInfo.value?.orderId || currentOrder?.orderStatus !=
                                        activeOrderInfo.value?.orderStatus
                                    )
                                        activeOrderInfo.postValue(
                                            ActiveOrderInfo(
                                                orderId = currentOrder?.orderId ?: "",
                                                apiUrl = currentOrder?.apiUrl ?: "",
                                                orderStatus = currentOrder?.orderStatus ?: ""
                                            )
                                        )
                                    // Runs on every successful poll with a non-empty order list,
                                    // whether or not anything changed.
                                    createUiStateData()
                                }
                            }
                        }
                    }
                }
                delay(10000)
                // A cancellation that lands during the delay stops the loop before another request
                // is made.
                if (!isActive) return@launch
                result = loadCurrentOrderByInfo.run(UseCase.None())
            }
        }

    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> =
        getAllLiveDataPaymentMethods.run(
            UseCase.None()
        )

    fun showTariffZero() {
        createUiStateData(tariffZero = true)
    }

    fun resetPassengers() {
        // Cargo mode starts with no passengers. Every other mode starts with one adult. Assigning
        // value directly means this must run on the main thread.
        if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO) {
            passengersCountLiveData.value = 0
            adultCountPassenger = 0
        } else {
            passengersCountLiveData.value = 1
            adultCountPassenger = 1
        }
        childrenCountPassengers = 0
        babyCountPassengers = 0
    }

    suspend fun collectSelectedRoute(): LiveData<FoundRoutesModel.Route> {
        return getSelectedRoute.run(UseCase.None())
    }

    suspend fun collectHikingRoutes(): LiveData<FoundHikingRoute> {
        return getHikingRoutes.run(UseCase.None())
    }

    suspend fun getFavoriteAddresses() {
        // Suspends until the returned flow completes, so the caller stays blocked for as long as
        // addresses keep arriving.
        getAddresses.run(UseCase.None()).collect { listAddresses ->
            when (listAddresses) {
                is Either.Left -> {
                    //ошибку не обрабатываем
                    favoriteAddresses = null
                    createUiStateData()
                }

                is Either.Right -> {
                    // An empty or null list keeps the previous favourites and posts no new state.
                    // Only an error clears them.
                    if (!listAddresses.b.isNullOrEmpty()) {
                        favoriteAddresses = listAddresses.b!!
                        createUiStateData()
                    }
                }
            }
        }
    }

    fun openFavoriteAddressFragment() {
        navigationHelper.openFavoriteAddressesScreen()
    }
}
