/*
 * Drives the main map screen: it turns user actions into screen-state snapshots, keeps the start
 * and finish addresses, works out which zone and polygon the map marker is in, and routes
 * navigation. An action set on uiAction reaches fetchAction, which hands it to one private
 * handler. Handlers change this view model's fields and the shared App instance's mode wrapper,
 * then call createUiStateData, which posts one MainScreenState.Data built from all of that state.
 * Zone data goes from the App-level zone lists through getZonesList into per-mode polygon lists,
 * and the marker, address and route-readiness checks all read those lists. A lazily started
 * coroutine reloads the current orders with a ten-second pause between loads and updates
 * activeOrderInfo when the active order changes.
 */
package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.data.model.request.NearestFixedPointRequestBody
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses
import com.quatedor.mt.client.domen.interactors.creating_order.ClearCache
import com.quatedor.mt.client.domen.interactors.creating_order.GetHikingRoutes
import com.quatedor.mt.client.domen.interactors.creating_order.GetSelectedRoute
import com.quatedor.mt.client.domen.interactors.discovery.GetBaseUrl
import com.quatedor.mt.client.domen.interactors.discovery.GetCity
import com.quatedor.mt.client.domen.interactors.discovery.GetListCities
import com.quatedor.mt.client.domen.interactors.discovery.SaveNewBaseUrl
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation
import com.quatedor.mt.client.domen.interactors.geocoding.GetCorpFixedPointAddressesFromHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SaveAddressInHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress
import com.quatedor.mt.client.domen.interactors.orders.DeleteOrderRequest
import com.quatedor.mt.client.domen.interactors.orders.GetOrderWithHistory
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos
import com.quatedor.mt.client.domen.interactors.zone.GetFixPointById
import com.quatedor.mt.client.domen.interactors.zone.LoadChelnokZones
import com.quatedor.mt.client.domen.interactors.zone.LoadCorpZones
import com.quatedor.mt.client.domen.interactors.zone.LoadFixedPointsForCorp
import com.quatedor.mt.client.domen.interactors.zone.LoadNearestFixedPoint
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteScreenState
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetState
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CheckLocationInPolygon
import com.quatedor.mt.client.util.ConverterTime
import com.quatedor.mt.client.util.CorpType
import com.quatedor.mt.client.util.MapHelper
import com.quatedor.mt.client.util.ORDER_TYPE
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import com.quatedor.mt.client.util.loadPromos
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * ViewModel for the main screen, built by injection. Screen state flows one way: an action set on
 * uiAction is run through fetchAction, and the resulting states come out on uiState.
 */
@HiltViewModel
class MainScreenViewModel @Inject constructor(
    private val selectNewPaymentMethod: SelectNewPaymentMethod,
    private val getAddressByLocation: GetAddressByLocation,
    private val saveAddressInHistory: SaveAddressInHistory,
    private val saveCorpFixedPointAddressInHistory: SaveCorpFixedPointAddressInHistory,
    private val getCorpFixedPointAddressesFromHistory: GetCorpFixedPointAddressesFromHistory,
    private val getOrderWithHistory: GetOrderWithHistory,
    private val deleteOrderRequest: DeleteOrderRequest,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val loadCurrentOrderByInfo: LoadCurrentOrders,
    private val navigationHelper: NavigationHelper,
    private val getFixPointById: GetFixPointById,
    private val loadFixedPointsForCorp: LoadFixedPointsForCorp,
    private val loadNearestFixedPoint: LoadNearestFixedPoint,
    private val loadUserProfile: LoadUserProfile,
    private val saveNewBaseUrl: SaveNewBaseUrl,
    private val searchAddress: SearchAddress,
    private val getListCities: GetListCities,
    private val getBaseUrl: GetBaseUrl,
    private val getCity: GetCity,
    private val loadChelnokZones: LoadChelnokZones,
    private val loadCorpZones: LoadCorpZones,
    private val loadDebt: LoadDebt,
    private val logOut: LogOut,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val loadPromos: LoadPromos,
    private val getSelectedRoute: GetSelectedRoute,
    private val getHikingRoutes: GetHikingRoutes,
    private val clearCache: ClearCache,
    private val getAddresses: GetAddresses,

    ) : ViewModel() {

    // Passenger counts are public so the order screens can read and change them. resetPassengers
    // sets both the child and baby counts back to zero.
    var babyCountPassengers: Int = 0
    var childrenCountPassengers: Int = 0
    // Holds the city loaded by loadCityAndLoadAddress. While it is null, findCityToSwitchTo
    // returns the nearest city straight away, and calculateCenterPoint falls back to 0.0 for the
    // centre coordinates.
    private var city: City? = null
    private var cityName: String? = null
    private var currentIntercityPolygon: GeoZone.Polygon? = null
    // Decides which address loadAddress and getStartAddressWithGeoPoint fill in, and which rule
    // updateVisibleSubscribeToggle applies. setCurrentFragment writes it, and so do a few
    // navigation calls that return the opened fragment.
    private var currentOpenFragment: Fragment? = null
    // The polygon under the last resolved point, taken from the current mode's polygon list. Null
    // means the point lies outside every zone, and the address loaders then clear the address
    // instead of geocoding it.
    private var currentPolygon: GeoZone.Polygon? = null
    // The zone whose id matches currentPolygon. Address search uses it as a search centre, and
    // checkZoneIsValid judges it.
    private var currentZone: GeoZone? = null
    // Stored by SaveDeeplinkRoute. It is only applied, and then cleared, after
    // loadCityAndLoadAddress has loaded zones for a city, so the link is used at most once.
    private var deeplinkData: DeeplinkData? = null
    // Once this is set, SendGeoZoneName is not sent again, even when the marker moves into another
    // zone.
    private var geoZoneName: String? = null
    // Holds a cause string from checkZoneValidate, or null when the zone is usable or no zone
    // matched. The address loaders read it.
    private var zoneInvalidCause: String? = null
    // Each of these jobs is cancelled before it is replaced, so only the latest city change and
    // the latest marker resolution keep running.
    private var jobChangeCity: Job? = null
    private var jobFetchNewPositionMarker: Job? = null
    // The map mode sent in every snapshot: polygon outlines or the city list. When it holds
    // ShowCitiesState, the subscription toggle is hidden.
    private var mapViewHelperState: MapViewState? = null
    private var order: CurrentOrder? = null
    private var orderType: ORDER_TYPE? = null
    // The first Subscription found among the loaded payment methods, or null when there is none.
    private var subscription: Subscription? = null

    // Set from every marker action, including a null camera point. The nearest corporate fixed
    // point and the corporate fixed-point request are both looked up at this position.
    private var lastMarkerPosition: GeoPoint? = null

    // True only while setSubscribePayment waits for the server, so the toggle can show progress.
    private var isLoadingToggleSubscribe: Boolean = false


    // Set by UpdatePaymentMethod. A null wrapper does not hide the toggle; the mode rules then
    // decide.
    private var paymentMethodsWrapper: PaymentMethodsWrapper? = null

    // Starting with None means the first observer of uiState already runs fetchAction once,
    // before any real action arrives.
    var uiAction: MutableLiveData<MainScreenAction> = MutableLiveData(MainScreenAction.None)


    // Each new value on uiAction starts a fresh liveData block that runs fetchAction for that
    // action. switchMap drops the source from the previous action, so only states from the latest
    // action reach observers. The block's context is built here rather than taken from
    // viewModelScope.
    private var _uiState: MutableLiveData<MainScreenState> = uiAction.switchMap { action ->
        liveData<MainScreenState>(context = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).coroutineContext) {
            // Nothing is emitted from this block. Handlers write snapshots to _uiState directly,
            // so the block only runs fetchAction on the main dispatcher.
            fetchAction(action)
        }
    } as MutableLiveData<MainScreenState>
    // This is the same object as _uiState, so a value set through either name reaches the same
    // observers.
    var uiState: MutableLiveData<MainScreenState> = _uiState


    // Set to a loading state while searchAddresses runs and back to None afterwards.
    var uiStateSearchBottomFragment: MutableLiveData<SearchBottomSheetState> =
        MutableLiveData(SearchBottomSheetState.None)

    // The confirmed start address. startAddressChangeable is the draft that is edited while the
    // start is picked on the map.
    var startAddress: MutableLiveData<Address?> = MutableLiveData(null)

    // The start draft. It is seeded from startAddress when map search starts, and
    // saveChangeableAddress copies it back into startAddress when the user confirms.
    private val startAddressChangeable: MutableLiveData<Address> = MutableLiveData()

    // The finish draft. The map finish search and geocoding write here, and
    // saveChangeableFinishAddress copies it into finishAddress when the user confirms.
    private val finishAddressChangeable: MutableLiveData<Address> = MutableLiveData()
    var finishAddress: MutableLiveData<Address?> = MutableLiveData(null)


    // Search results shown in the address list. The corporate history entries are appended after
    // the results, and a mode change empties the list.
    val listAddresses: MutableLiveData<List<Address>> = MutableLiveData()

    // Corporate fixed-point history. Both fixed-point search branches append it after any results.
    var corpFixedPointAddressesHistory: List<Address> = listOf()

    val enterRouteBottomFragmentState: MutableLiveData<EnterRouteScreenState> = MutableLiveData()

    // True while the start is picked on the map. loadAddress then fills the start draft instead of
    // the confirmed start.
    var isSearchStartAddress = false

    // True while the finish is picked on the map. It chooses the finish draft in loadAddress and
    // in saveFixedPointToStartOfFinishAddress, and it changes which intercity rule
    // checkZoneValidate applies.
    var isSearchFinishAddress = false

    // The last point that getCurrentZoneAndPolygon resolved. changeAppMode rebuilds zones at this
    // point, and saveCurrentOrder only moves the camera while it is still null.
    private var lastGeoPoint: GeoPoint? = null


    val currentUserProfile: MutableLiveData<UserProfile?> = MutableLiveData(null)


    // createUiStateData prefers this value over its hikingRoute argument.
    val hikingRouteLivaData: MutableLiveData<FoundHikingRoute> = MutableLiveData()
    // False from searchStartInMap until cancelStartSearchInMap. While false, clearing the start or
    // geocoding a map point goes to the draft rather than to the confirmed start.
    private var isSaveStartAddress = true

    // The intercity screens change the tariff. Until they do, the comfort category is used.
    var tariffCategory: TariffCategory = TariffCategory.TARIFF_COMFORT

    // Set to false only for a NetworkConnection failure, and back to true for any other failure
    // that fetchFailure handles.
    val isInternetConnected: MutableLiveData<Boolean> = MutableLiveData(true)

    // Outlines drawn on the map: the whole-globe polygon first, then the current mode's zone
    // polygons. getZonesList treats a non-empty list as already loaded, so clearing it is what
    // forces a rebuild.
    private var lastListGeoPoints: MutableList<List<GeoPoint>> = ArrayList()
    // Polygon lists used for point lookup. Only the common and corporate lists depend on the
    // current mode; the intercity list is filled in every mode.
    private var listCommonPolygons: MutableList<GeoZone.Polygon> = ArrayList()
    private var listIntercityPolygons: MutableList<GeoZone.Polygon> = ArrayList()
    private var listCorpPolygons: MutableList<GeoZone.Polygon> = ArrayList()
    // Zone lists read by getZonesList. clearMapData leaves them in place, so only the polygons
    // built from them are dropped.
    private var listCommonZones: List<GeoZone> = ArrayList()
    private var listIntercityZones: List<GeoZone> = ArrayList()
    // Enabled fixed points of the current common polygon. It is emptied when switching to
    // intercity or corporate mode.
    private var listChelnokFixedPoint: List<FixedPoint> = ArrayList()
    var listCorpZones: List<GeoZone> = ArrayList()
    // Computed by updateVisibleSubscribeToggle and sent as isVisibleToggleSubscription.
    private var isShowToggleSubscribe = true
    // Intercity buttons for the zone under the marker, or every button when the marker lies
    // outside all intercity polygons.
    private var listIntercityButtonsInfo: List<AppModeButtonInfo> = emptyList()

    // Polygon spanning the whole globe
    private var listMainPolygon = listOf(
        GeoPoint(90.0, -180.0),
        GeoPoint(90.0, 180.0),
        GeoPoint(-90.0, 180.0),
        GeoPoint(-90.0, -180.0)
    )


    // Starts at one passenger. changeAppMode sets it back to 1, and resetPassengers sets it to 0
    // for cargo orders.
    val passengersCountLiveData = MutableLiveData(1)
    var adultCountPassenger: Int = 1


    var foundRoutesModel: FoundRoutesModel? = null
    // A selected route hides the subscription toggle on RouteDetailsFragment.
    val selectRoute: MutableLiveData<FoundRoutesModel.Route?> = MutableLiveData()
    // The polling job posts here only when the active order's id or status changes. Stopping the
    // poll or logging out posts an entry with an empty id.
    val activeOrderInfo: MutableLiveData<ActiveOrderInfo> = MutableLiveData()

    // Sent in every snapshot. setIsLoading changes it and posts a new snapshot.
    var isLoading = false

    // Starts as "common", so the first saved order of type "common" does not count as a type
    // change. closeOrderFragment resets it to the same value.
    private var lastOrderType: String = "common"

    // Public so that the favourite-address collection can fill it. It is sent with every snapshot.
    var favoriteAddresses: List<com.quatedor.mt.client.domen.model.addresses.Address> = emptyList()

    // Built lazily, so polling only starts with openStartScreen. Once cancelled,
    // reinitJobUpdateOrders replaces it, because a cancelled job cannot be restarted.
    private var jobUpdateOrders: Job = initJobUpdateOrders()

    // Hands each action to one handler. It runs inside the liveData block, so handlers run on
    // Dispatchers.Main.immediate and may set LiveData values directly. A new action cancels the
    // block for the previous one only through switchMap; work launched in viewModelScope carries
    // on.
    internal suspend fun fetchAction(action: MainScreenAction) {
        when (action) {
            is MainScreenAction.None -> {}
            is MainScreenAction.UpdatePaymentMethod -> {
                updatePaymentMethod(action)
            }
            is MainScreenAction.StopJobLoadingAllCurrentOrders -> {
                // Polling is cancelled before the order data is cleared. OpenStartScreen later
                // builds a new job through reinitJobUpdateOrders.
                cancelJobUpdateOrders()
                clearOrdersData()
            }
            is MainScreenAction.SetNewPositionMarker -> {
                fetchNewPositionMarker(action)
            }
            is MainScreenAction.MakeRouteToFixPoint -> {
                makeRouteToFixPoint(action.fixedPoint)
            }
            is MainScreenAction.OpenLinkInCustomTabs -> {
                navigationHelper.openCustomTabs(action.url)
            }
            is MainScreenAction.SetSubscribePaymentMethod -> {
                setSubscribePayment()
            }
            is MainScreenAction.OpenProfile -> {
                navigationHelper.openProfileScreen()
            }
            is MainScreenAction.ClearStartAddress -> {
                getEmptyAddress()
            }
            is MainScreenAction.ClearFinishAddress -> {
                // Both the confirmed finish and the finish draft are cleared, so the map search
                // cannot bring the old finish back.
                finishAddress.value = null

                //CorpZone fields
                finishAddressChangeable.value = null
            }
            is MainScreenAction.UpdateOrderType -> {
                updateOrderType(action)
            }
            is MainScreenAction.SaveAddressClicked -> {
                //CorpZone
                if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                    saveCorpFixedPointClicked(action)
                } else {
                    saveAddressClicked(action)
                }
            }
            is MainScreenAction.ClickStartAddress -> {
                enterRouteBottomFragmentState.postValue(EnterRouteScreenState.EnterStartRoute)
            }
            is MainScreenAction.GetStartAddress -> {
                getStartAddressWithGeoPoint(action)
            }
            is MainScreenAction.LoadProfileAndPaymentMethods -> {
                loadUserProfileAndPaymentMethods()
            }
            is MainScreenAction.GetChangeableAddress -> {
                //CorpZone
                getChangeableAddress(action)
            }
            is MainScreenAction.SuccessCreateOrder -> {
                actionSuccessCreateOrder()
            }
            is MainScreenAction.SearchStartInMap -> {
                searchStartInMap()
            }
            is MainScreenAction.SearchFinishInMap -> {
                searchFinishInMap()
            }
            is MainScreenAction.CancelSearchStartInMap -> {
                cancelStartSearchInMap(action)
            }
            is MainScreenAction.CancelSearchFinishInMap -> {
                cancelFinishSearchInMap(action)
            }
            is MainScreenAction.ClearAddress -> {
                clearAddress(action)
            }
            is MainScreenAction.OpenMakeOrderScreen -> {
                openMakeOrderScreen()
            }
            is MainScreenAction.CancelIntercityDateTimeSlotsScreen -> {
                cancelIntercityDateTimeSlotsScreen()
            }
            is MainScreenAction.CancelCorpCargoDetailsScreen, is MainScreenAction.CancelMakeOrder -> {
                cancelMakeOrder()
            }
            is MainScreenAction.SaveDeeplinkRoute -> {
                // The link is only stored here; it is applied after the next city load.
                deeplinkData = action.deeplinkData
            }
            is MainScreenAction.DeeplinkNotValid -> {
                deeplinkNotValid(action.validZone, action.point)
            }
            is MainScreenAction.OpenBuySubscriptionScreen -> {
                openBuySubscriptionFragment(action.tripsCount)
            }
            is MainScreenAction.CameraStartMoving -> {
                // Cancelling the pending marker resolution stops an old camera position from
                // overwriting state while the camera is still moving.
                jobFetchNewPositionMarker?.cancel()
            }
            is MainScreenAction.CreateDeeplinkRoute -> {
                makeDeeplinkRoute(action.deeplinkData)
            }
            is MainScreenAction.CloseDebtFragment -> {
                closeDebtFragment()
            }
            is MainScreenAction.LoadDebt -> {
                // The debt result is not read here; LoadDebt handles it on its own.
                loadDebt.run(UseCase.None())
            }
            is MainScreenAction.UpdateDebt -> {
                // LastPosition is set synchronously and the Data snapshot is posted, so observers
                // see LastPosition first and the snapshot after it.
                uiState.value = MainScreenState.LastPosition
                createUiStateData()
            }
            is MainScreenAction.ShowNeedGrantLocationPermission ->  {
                navigationHelper.showSettingScreen()
            }
            is MainScreenAction.ChangeMode -> {
                changeAppMode(action.startZoneId, action.finishZoneId, action.appMode)
            }
            is MainScreenAction.SearchAddresses -> {
                searchAddresses(action)
            }
            is MainScreenAction.SearchFixedPointsByName -> {
                searchFixedPointsByName(action)
            }
            is MainScreenAction.ShowAlertPointsNotReady -> {
                navigationHelper.showAlert(action.pointsReady)
            }
            is MainScreenAction.ClosePrebookingScreen -> {
                closePrebookingScreen()
            }
            is MainScreenAction.OpenOrderScreen -> {
                // The outline state is rebuilt before the order sheet opens, so the snapshot
                // posted next carries the polygons.
                createMapViewStateShowPolygons()
                navigationHelper.openOrderBottomFragment()
                createUiStateData()
            }
            is MainScreenAction.OpenStartScreen -> {
                openStartScreen()
            }
            is MainScreenAction.CloseOrderFragment -> {
                closeOrderFragment()
            }
            is MainScreenAction.CancelSelectRoute -> {
                cancelSelectRoute()
            }
            is MainScreenAction.MakeRouteToFavoriteAddress -> {
                makeRouteToFavoriteAddress(action.favoriteAddress)
            }
        }

    }

    // Clears addresses and the held order, and resets lastOrderType so that a later "common" order
    // does not trigger another mode change. It then returns to the start sheet in Chelnok mode.
    private suspend fun closeOrderFragment() {
        clearAddresses()
        order = null
        lastOrderType = "common"
        navigationHelper.openStartBottomFragment(isOpenRatingGp = false)
        changeAppMode(appMode = APP_MODE.MODE_CHELNOK)
    }

    // Reopens the start sheet and restarts polling. Calling start on a job that is already running
    // does nothing, so repeated calls never create a second poller.
    private fun openStartScreen() {
        navigationHelper.openStartBottomFragment(isOpenRatingGp = false)
        createUiStateData()
        reinitJobUpdateOrders()
        jobUpdateOrders.start()
    }

    // The polling loop only ends by cancellation, so isCancelled is the sign that a fresh job is
    // needed.
    private fun reinitJobUpdateOrders() {
        if (isJobCancelled()) {
            jobUpdateOrders = initJobUpdateOrders()
        }

    }

    private fun isJobCancelled(): Boolean = jobUpdateOrders.isCancelled

    // The order type is stored before the toggle is worked out, because prebooking hides the
    // toggle on the route details screen.
    private fun updateOrderType(action: MainScreenAction.UpdateOrderType) {
        orderType = action.orderType
        updateVisibleSubscribeToggle()
        updateUiState()
    }

    // The wrapper is stored first, because the toggle visibility and the subscription value are
    // both derived from it.
    private fun updatePaymentMethod(action: MainScreenAction.UpdatePaymentMethod) {
        paymentMethodsWrapper = action.paymentMethodsWrapper
        updateVisibleSubscribeToggle()
        updateSubscriptionValue()
        updateUiState()
    }

    // Rules are tried in order: the city-list map and a missing SUBSCRIPTION method hide the
    // toggle, and otherwise the mode decides. Example: in Chelnok mode on RouteDetailsFragment
    // with no selected route and a non-prebook order, the toggle shows; selecting a route hides
    // it.
    private fun updateVisibleSubscribeToggle() {
        isShowToggleSubscribe = when {
            mapViewHelperState is MapViewState.ShowCitiesState -> false
            // With a null wrapper or list this compares null with false, which does not match, so
            // the mode rules decide.
            paymentMethodsWrapper?.allowedPaymentMethods?.contains("SUBSCRIPTION") == false -> false
            else -> {
                when (App.instance?.appModeWrapper?.appMode) {
                    APP_MODE.MODE_CHELNOK -> {
                        // In Chelnok mode the toggle hides on the route selection and order
                        // creation screens. On the route details screen it hides once a route is
                        // selected or the order is a prebooking.
                        when (currentOpenFragment) {
                            is RouteDetailsFragment -> !(selectRoute.value != null || orderType == ORDER_TYPE.ORDER_PREBOOK)
                            is RouteSelectionScreen -> false
                            is OrderCreationScreen -> false
                            else -> true
                        }
                    }
                    APP_MODE.MODE_INTERCITY -> false
                    APP_MODE.MODE_CORPORATE_TAXI -> false
                    else -> true
                }
            }
        }
    }

    // Takes the first Subscription in the list. An empty list, or no list at all, leaves
    // subscription null.
    private fun updateSubscriptionValue() {
        val listSubscriptions = paymentMethodsWrapper?.listPaymentMethods?.filterIsInstance<Subscription>()
        subscription = if (listSubscriptions.isNullOrEmpty()) null else listSubscriptions.first()
    }

    // Resets passengers and reloads the current orders before clearing the addresses. It then
    // returns to Chelnok mode and the start sheet, and posts a snapshot.
    private suspend fun closePrebookingScreen() {
        resetPassengers()
        loadCurrentOrderByInfo.run(UseCase.None())
        clearAddresses()
        changeAppMode(startZoneId = null, finishZoneId = null, appMode = APP_MODE.MODE_CHELNOK)
        navigationHelper.openStartBottomFragment(false)
        createUiStateData()
    }

    private fun cancelJobUpdateOrders() {
        jobUpdateOrders.cancel()
    }

    // An ActiveOrderInfo with an empty id is posted, and the App-level order list is replaced with
    // an empty one.
    private fun clearOrdersData(){
        activeOrderInfo.postValue(ActiveOrderInfo(""))
        App.instance?.currentOrders = CurrentOrders(emptyList())
    }

    // Switches the app mode and rebuilds the map around it. The mode wrapper is updated first,
    // then the map data is cleared, and zones are re-read at lastGeoPoint. After that the camera
    // target is chosen, payment methods are reloaded and a snapshot is posted with the camera
    // point.
    private suspend fun changeAppMode(
        startZoneId: String? = null,
        finishZoneId: String? = null,
        appMode: APP_MODE
    ) {
        // Each branch changes the wrapper and the passenger count, then yields the mode that is
        // assigned.
        App.instance!!.appModeWrapper.appMode = when (appMode) {
            APP_MODE.MODE_CHELNOK -> {
                App.instance!!.appModeWrapper.startZone = null
                App.instance!!.appModeWrapper.finishZone = null
                App.instance!!.appModeWrapper.corpType = null
                passengersCountLiveData.value = 1
                APP_MODE.MODE_CHELNOK
            }

            // The start and finish zones are only replaced when both ids are given. An id that is
            // missing from listIntercityZones leaves that zone null.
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

        // Clearing lastListGeoPoints here makes getZonesList rebuild the polygons for the new mode
        // instead of returning early.
        clearMapData()

        // Before any marker point has been resolved, lastGeoPoint is null and no zone work
        // happens.
        lastGeoPoint?.let {
            if(App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI){
                initZonesAndCityInCorpMode(it)
            } else {
                initZonesAndCity(it)
            }
        }

        // In corporate mode the camera goes to the first corporate zone's centre. In the other
        // modes calculateCenterPoint decides, and it gives null when the point is already inside a
        // polygon.
        val point = if(App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI){
            val firstPoint = listCorpZones.firstOrNull()
            firstPoint?.centerPoint
        } else calculateCenterPoint()

        listAddresses.value = listOf()

        updateVisibleSubscribeToggle()
        // A null request body is sent here; loadUserProfileAndPaymentMethods passes zone ids
        // instead outside Chelnok mode.
        loadPaymentMethods.run(null)
        createUiStateData(
            moveCameraPoint = point
        )
    }

    // Only the derived polygons and outlines are dropped. The zone lists stay, so getZonesList can
    // rebuild from them.
    private fun clearMapData() {
        lastListGeoPoints.clear()
        listCommonPolygons.clear()
        listIntercityPolygons.clear()
        listAddresses.value = listOf()
        listCorpPolygons.clear()
    }

    // Gives a camera target only when no polygon was matched. Example: in Chelnok mode with no
    // city loaded, this is GeoPoint(0.0, 0.0). In intercity mode the current zone's centre is
    // used, and failing that the chosen start zone's centre.
    private fun calculateCenterPoint() = when {
        currentPolygon == null -> when (App.instance!!.appModeWrapper.appMode) {
            APP_MODE.MODE_CHELNOK -> GeoPoint(city?.cityCenterLatitude ?: 0.0, city?.cityCenterLongitude ?: 0.0)
            APP_MODE.MODE_INTERCITY -> currentZone?.centerPoint ?: App.instance?.appModeWrapper?.startZone?.centerPoint
            else -> currentZone?.centerPoint
        }
        else -> null
    }

    // If the current orders load, the order sheet opens with polygons; if the load fails, the
    // start sheet opens. A snapshot is posted in both cases.
    private suspend fun closeDebtFragment() {
        val result = loadCurrentOrderByInfo.run(UseCase.None())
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

    // Public so screens can show or hide the loading indicator; it posts a snapshot at once.
    fun setIsLoading(isLoading: Boolean){
        this.isLoading = isLoading
        createUiStateData()
    }

    // Posts twice: once with the toggle loading and once after the request. Payment methods are
    // reloaded only when the switch succeeds.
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

    // Returns without a change when the text is null or empty, or when either coordinate is null
    // or exactly 0.0. Example: latitude 0.0 with longitude 37.6 is rejected. Otherwise it builds a
    // trimmed Address and sets it as the confirmed start or finish.
    private fun setStartOrFinishAddress(
        address: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        isFinal: Boolean,
        isSaveHistory: Boolean,
        isStartAddress: Boolean,
    ) {
        if (address.isNullOrEmpty() || latitude == 0.0 || latitude == null || longitude == 0.0 || longitude == null) {
            return
        }

        Address(
            address = address.trim(),
            latitude = latitude,
            longitude = longitude,
            isFinal = isFinal,
            isSaveHistory = isSaveHistory,
        ).run {
            if (isStartAddress) startAddress.value = this
            else finishAddress.value = this
        }
    }

    // Builds a route from a link only once common zones are loaded and all four coordinates are
    // present. Each address still goes through the checks in setStartOrFinishAddress. The camera
    // then moves to the start and the route details screen opens.
    private fun makeDeeplinkRoute(deeplinkData: DeeplinkData?) {
        deeplinkData ?: return

        // With no common zones the link is ignored. A saved link is applied again by
        // loadCityAndLoadAddress after zones are loaded.
        if (listCommonZones.isEmpty()) return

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

    // A null city list from the use case becomes an empty list, so callers can loop over the
    // result without a null check.
    private suspend fun getListCities(): List<City> {
        return getListCities.run(UseCase.None()) ?: emptyList()
    }

    // Only a fixed point whose zone id is among the common zones is used. It becomes the finish,
    // and route details open only when checkReadinessPointsForBuildingRoute reports the points
    // ready; otherwise the finish stays set.
    private fun makeRouteToFixPoint(selectedFixedPoint: FixedPoint) {
        val zone = listCommonZones.find {
            it.zoneId == selectedFixedPoint.zoneId
        }
        zone?.let {
                setStartOrFinishAddress(
                    selectedFixedPoint.name,
                    selectedFixedPoint.positionLatitude,
                    selectedFixedPoint.positionLongitude,
                    isFinal = true,
                    isSaveHistory = false,
                    isStartAddress = false
                )

                if (checkReadinessPointsForBuildingRoute() == POINTS_IS_READY) {
                    navigationHelper.closeSearchScreen()
                    openMakeOrderScreen()
                }
            }
    }

    // The name is shown when it is non-empty, and the raw address otherwise. A missing coordinate
    // becomes 0.0, which setStartOrFinishAddress rejects. When the route is not ready, the finish
    // is dropped and the reason is posted as isPointsReady.
    private fun makeRouteToFavoriteAddress(address: com.quatedor.mt.client.domen.model.addresses.Address) {
        val text = if (!address.name.isNullOrEmpty()) address.name else address.address
        setStartOrFinishAddress(
            text,
            latitude = address.coordinate?.lat ?: 0.0,
            longitude = address.coordinate?.lon ?: 0.0,
            isFinal = true,
            isSaveHistory = false,
            isStartAddress = false
        )
        val resultCheck = checkReadinessPointsForBuildingRoute()
        if (resultCheck == POINTS_IS_READY) {
            openMakeOrderScreen()
        } else {
            finishAddress.value = null
            createUiStateData(isPointsReady = resultCheck)
        }
    }

    // The camera moves to the order's start only while no marker point has been resolved. The mode
    // changes only when the order type differs from the last one. Example: last "common" and a
    // null order gives a change, stores "", and switches to Chelnok mode.
    suspend fun saveCurrentOrder(currentOrder: CurrentOrder?) {
        if (lastGeoPoint == null) {
            val point = GeoPoint(currentOrder?.order?.startLat ?: 0.0, currentOrder?.order?.startLon ?: 0.0)
            uiState.value = MainScreenState.MoveCamera(point.latitude.value, point.longitude.value)
        }

        order = currentOrder
        val wasChangedOrderType = lastOrderType != order?.order?.orderType
        lastOrderType = order?.order?.orderType ?: ""
        if (wasChangedOrderType) {
            changeAppModeByOrderType(currentOrder)
        } else {
            createUiStateData()
        }
    }

    // Zones are loaded first so the intercity zones can be matched by city name. An org_taxi order
    // with any documents or cargo is a cargo order. Unknown types fall back to Chelnok mode.
    private suspend fun changeAppModeByOrderType(currentOrder: CurrentOrder?) {
        getZonesList()
        when (order?.order?.orderType) {
            "org_taxi" -> {
                App.instance?.appModeWrapper?.corpType =
                    if (currentOrder?.order?.documentCount ?: 0 > 0 || currentOrder?.order?.cargoCount ?: 0 > 0) {
                        CorpType.CORP_CARGO
                    } else {
                        CorpType.CORP_TAXI
                    }
                changeAppMode(appMode = APP_MODE.MODE_CORPORATE_TAXI)
            }
            "intercity" -> {
                val startZone = listIntercityZones.find {
                    it.name == currentOrder?.order?.startCity
                }
                val finishZone = listIntercityZones.find {
                    it.name == currentOrder?.order?.finishCity
                }
                changeAppMode(startZone?.zoneId, finishZone?.zoneId, APP_MODE.MODE_INTERCITY)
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
        // The wrapper is read once here; the mode checks inside the coroutine read this same
        // object, so they see any mode change made along the way.
        val appModeWrapper = App.instance!!.appModeWrapper
        val point = action.cameraPosition.point
        lastMarkerPosition = point
        return point?.let {
            // The previous resolution is cancelled first, so only the latest camera position goes
            // on to change zones or addresses. A null camera point returns null without starting a
            // job.
            jobFetchNewPositionMarker?.cancel()
            jobFetchNewPositionMarker = viewModelScope.launch(Dispatchers.Main) {

                // A point with latitude or longitude exactly 0.0 is ignored.
                if (!isPointValid(it)) {
                    return@launch
                }

                // Zooming out below 8 in Chelnok mode switches the map to the city list and drops
                // the cached corporate fixed points. Example: zoom 7.5 shows cities, while 8.0
                // carries on with zone resolution.
                if (action.cameraPosition.zoom.value < 8f &&
                    appModeWrapper.appMode == APP_MODE.MODE_CHELNOK) {
                    App.instance!!.corpFixedPoints = null
                    App.instance!!.appModeWrapper.appMode = APP_MODE.MODE_CHELNOK
                    changeAppMode(null, null, APP_MODE.MODE_CHELNOK)
                    createMapViewStateShowCities()
                    updateVisibleSubscribeToggle()
                    createUiStateData()
                    return@launch
                }

                // When a different city is nearest, loading that city replaces the rest of this
                // resolution.
                findCityToSwitchTo(it)?.let { nameCity ->
                    return@launch loadCityAndLoadAddress(nameCity, action)
                }

                if (appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI)
                initZonesAndCityInCorpMode(it) else initZonesAndCity(it)

                // Outside corporate mode, the work ends after zones and the address have been
                // resolved.
                if (appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI) {
                    updateVisibleSubscribeToggle()
                    createUiStateData()
                    return@launch
                }

                // In corporate mode the nearest fixed point becomes the address. When none is
                // found, NearestPointNotFound is posted.
                val selectedFixedPoint = loadAndSaveNearestFixedPoint(it)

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

    // The order matters. Zones load before the polygon lookup, and the lookup runs before the
    // validity check. The check runs before loadAddress, which reads zoneInvalidCause, and the
    // outlines are captured last.
    private suspend fun initZonesAndCity(startPoint: GeoPoint) {
        getZonesList()
        getCurrentZoneAndPolygon(startPoint)
        getIntercityInfo(startPoint)
        checkZoneIsValid()
        loadFixedPoints()
        loadAddress(startPoint)
        createMapViewStateShowPolygons()
    }

    // The corporate variant skips intercity info and geocoding. The address comes from the nearest
    // fixed point at lastMarkerPosition instead.
    private suspend fun initZonesAndCityInCorpMode(point: GeoPoint) {
        getZonesList()
        getCurrentZoneAndPolygon(point)
        checkZoneIsValid()
        loadFixedPoints()
        createMapViewStateShowPolygons()
        lastMarkerPosition?.let { loadAndSaveNearestFixedPoint(it) }
    }

    // On success the fixed point is saved as an address and a snapshot is posted with the camera
    // on that point. Any failure gives null.
    private suspend fun loadAndSaveNearestFixedPoint(geoPoint: GeoPoint): FixedPoint? {
        val nearestFixedPointRequestBody =
            NearestFixedPointRequestBody(geoPoint.latitude.value, geoPoint.longitude.value)
        val result = loadNearestFixedPoint.run(nearestFixedPointRequestBody)
        return if (result.isRight) {
            val fixedPoint = result.right
            saveFixedPointToStartOfFinishAddress(fixedPoint)
            createUiStateData(GeoPoint(fixedPoint.positionLatitude, fixedPoint.positionLongitude))
            return fixedPoint
        }
        else null
    }

    // While the finish is being picked, the point goes to the finish draft. Otherwise it becomes
    // the confirmed start, and the start draft is set to the same value.
    private fun saveFixedPointToStartOfFinishAddress(fixedPoint: FixedPoint) {
        val address = Address(
            fixedPoint.name,
            fixedPoint.positionLatitude,
            fixedPoint.positionLongitude,
            isFinal = true,
            isSaveHistory = false
        )

        val point = GeoPoint(fixedPoint.positionLatitude, fixedPoint.positionLongitude)

        if (isSearchFinishAddress) {
            saveGettingFinishAddress(address, point)
        } else {
            saveGettingStartAddress(address, point)
            startAddressChangeable.value = startAddress.value
        }
    }

    // Both coordinates must be non-zero. Example: (0.0, 37.6) is invalid.
    private fun isPointValid(point: GeoPoint): Boolean {
        return !(point.latitude.value == 0.0 || point.longitude.value == 0.0)
    }

    // Runs as its own job, so a newer city change cancels an unfinished one. The city is saved
    // through setNewBaseUrl before debt, zones and payment methods are loaded. Chelnok zones are
    // skipped in corporate mode, but corporate zones always load. Addresses are cleared, zones
    // rebuilt at the camera point, and any saved link is then applied once.
    private suspend fun loadCityAndLoadAddress(city: City, action: MainScreenAction.SetNewPositionMarker) {
        jobChangeCity?.cancel()
        jobChangeCity = viewModelScope.launch {
            this@MainScreenViewModel.city = city

            setNewBaseUrl(city)

            loadDebt.run(UseCase.None())
            // A fresh outline list makes getZonesList rebuild instead of returning early.
            lastListGeoPoints = ArrayList()

            val appMode = App.instance?.appModeWrapper?.appMode
            if (appMode != APP_MODE.MODE_CORPORATE_TAXI) {
                loadChelnokZones.run(UseCase.None())
            }
            loadCorpZones.run(UseCase.None())
            loadPaymentMethods.run(null)

            clearAddresses()

            if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                initZonesAndCityInCorpMode(action.cameraPosition.point)
            } else {
                initZonesAndCity(action.cameraPosition.point)
            }

            deeplinkData?.let {
                makeDeeplinkRoute(it)
                deeplinkData = null
            }

            createUiStateData()
        }
    }

    private suspend fun deeplinkNotValid(isZoneValid: Boolean, point: GeoPoint?) {
        // For a valid zone the point, if any, is geocoded; otherwise the current address is
        // cleared.
        if (isZoneValid) {
            point?.let { loadAddress(it) }
        } else clearAddress()
    }

    // The draft of the active map search is cleared. When neither search is active, the confirmed
    // start is cleared.
    private fun clearAddress() {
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

    // Both the confirmed and draft addresses are cleared, without posting a snapshot.
    fun clearAddresses() {
        startAddress.value = null
        finishAddress.value = null

        startAddressChangeable.value = null
        finishAddressChangeable.value = null
    }

    // Geocoding only runs while the route entry sheet is open. With no map search active the
    // confirmed start is filled; otherwise the start or finish draft is.
    private suspend fun loadAddress(point: GeoPoint) {
        if (currentOpenFragment is EnterRouteBottomFragment) {
            if (!isSearchFinishAddress && !isSearchStartAddress) loadStartAddress(point)
            else if (isSearchStartAddress) loadStartAddressChangeable(point)
            else if (isSearchFinishAddress) loadFinishAddress(point)
        }
    }

    // The result goes to the finish draft, with its coordinates replaced by the camera point.
    // Without a polygon, or in an invalid zone, the draft is cleared.
    private suspend fun loadFinishAddress(point: GeoPoint) {
        if (currentPolygon == null || zoneInvalidCause != null) {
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

    // Stores the geocoded address as returned, without moving its coordinates to the camera point.
    private suspend fun loadStartAddressChangeable(point: GeoPoint) {
        if (currentPolygon == null || zoneInvalidCause != null) {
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

    private suspend fun loadStartAddress(point: GeoPoint) {

        // A non-null zoneInvalidCause marks the zone as invalid. Without a polygon or with an invalid
        // zone, the address is cleared instead of being looked up.
        if (currentPolygon == null || zoneInvalidCause != null) {
            startAddress.value = null
            return
        }
        val result = getAddressByLocation.run(point)
        if (result.isRight) {
            cityName = result.right.city
            saveGettingStartAddress(result.right, point)
        } else {
            fetchFailure(result.left)
        }
    }

    // Corporate mode loads fixed points near the marker; the other modes load the fixed points of
    // the current polygon.
    private suspend fun loadFixedPoints() {
        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) loadCorpFixedPoints()
        else loadChelnokFixedPoints()
    }

    // The result is cached on App with the marker position. The request is skipped when the marker
    // has not moved from the cached point or no marker position exists yet.
    private suspend fun loadCorpFixedPoints() {
        val markerPosition = lastMarkerPosition ?: return
        if (markerPosition == App.instance!!.corpFixedPoints?.geoPoint) return
        val requestBody = LoadFixedPointsRequestBody(
            latitude = markerPosition.latitude.value,
            longitude = markerPosition.longitude.value
        )
        val list = loadFixedPointsForCorp.run(requestBody)
        App.instance!!.corpFixedPoints = CorpFixedPoints(markerPosition, list)
    }

    // One request is made per id. Failed lookups and disabled points are left out. A polygon
    // without ids gives an empty list.
    private suspend fun loadChelnokFixedPoints() {
        if (currentPolygon?.fixedPointIds.isNullOrEmpty()) {
            listChelnokFixedPoint = emptyList()
            return
        }
        val fixedPointIds = currentPolygon?.fixedPointIds ?: return
        val listChelnok = mutableListOf<FixedPoint>()
        for (id in fixedPointIds) {
            val result = getFixPointById.run(id)
            if (result.isRight && !result.right.isDisabled)
                listChelnok.add(result.right)
        }
        listChelnokFixedPoint = listChelnok
    }

    // Returns early while outlines exist, so zones are rebuilt only after the outlines are
    // cleared. When a city has only corporate zones, the mode switches to corporate. That switch
    // may call back into this method, but the mode is corporate by then, so the switch does not
    // repeat.
    private suspend fun getZonesList() {
        if (lastListGeoPoints.isNotEmpty()) {
            return
        }
        val zones = App.instance!!.listZonesChelnokAndIntercity
        listCommonZones = if (zones?.common != null) zones.common else emptyList()
        // Once both intercity zones are chosen, only that pair is used for intercity lookup and
        // outlines.
        listIntercityZones = if (App.instance!!.appModeWrapper.startZone != null && App.instance!!.appModeWrapper.finishZone != null) {
            listOf(App.instance!!.appModeWrapper.startZone, App.instance!!.appModeWrapper.finishZone) as List<GeoZone>
        } else {
            App.instance!!.listZonesChelnokAndIntercity?.intercity ?: emptyList()
        }

        listCorpZones = App.instance!!.listZonesCorp?.common ?: emptyList()
        if (listCorpZones.isNotEmpty() && listCommonZones.isEmpty() && App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI) {
            changeAppMode(appMode = APP_MODE.MODE_CORPORATE_TAXI)
            return
        }

        // Common zones are fetched when the App-level list had none. A failed fetch leaves the
        // list empty.
        if (listCommonZones.isEmpty()) {
            val list = loadChelnokZones.run(UseCase.None())
            if (list.isRight) {
                listCommonZones = list.right?.common ?: emptyList()
            }
        }
        // The globe polygon goes first, then the mode's polygons. The helpers collect polygons
        // into their lookup lists even when they add no outlines.
        addMainPolygonToLastList()
        addIntercityPolygonsToListGeoPoints()
        addCorpPolygonsToListGeoPoints()
        addCommonPolygonsToListGeoPoints()
    }

    private fun addMainPolygonToLastList() {
        lastListGeoPoints.add(listMainPolygon)
    }

    // Intercity polygons are collected in every mode, because getIntercityInfo needs them. Their
    // outlines are drawn only in intercity mode.
    private fun addIntercityPolygonsToListGeoPoints() {
        if (listIntercityZones.isNotEmpty()) {
            for (zone in listIntercityZones) {
                if (zone.polygons != null) {
                    for (polygon in zone.polygons) {
                        listIntercityPolygons.add(polygon)
                        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_INTERCITY) {
                            lastListGeoPoints.add(polygon.geometry ?: emptyList())
                        }
                    }
                }
            }
        }
    }

    // Corporate polygons are collected, and outlined, only in corporate mode.
    private fun addCorpPolygonsToListGeoPoints() {
        for (zone in listCorpZones) {
            if (zone.polygons != null) {
                for (polygon in zone.polygons) {
                    if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                        listCorpPolygons.add(polygon)
                        lastListGeoPoints.add(polygon.geometry ?: emptyList())
                    }
                }
            }
        }
    }

    // Common polygons are collected only in Chelnok mode, so in other modes getZoneIdForAddress
    // finds no common zone.
    private fun addCommonPolygonsToListGeoPoints() {
        for (zone in listCommonZones) {
            if (zone.polygons != null) {
                for (polygon in zone.polygons) {
                    if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CHELNOK) {
                        listCommonPolygons.add(polygon)
                        lastListGeoPoints.add(polygon.geometry ?: emptyList())
                    }
                }
            }
        }
    }

    // Inside an intercity polygon, only buttons that start from that zone are kept. A zone with no
    // allowed destinations leaves the previous button list. Outside every intercity polygon, all
    // buttons are offered.
    private fun getIntercityInfo(point: GeoPoint) {
        if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && listIntercityZones.isNotEmpty()) {
            currentIntercityPolygon =
                CheckLocationInPolygon.getPolygonByLocation(listIntercityPolygons, point)
            if (currentIntercityPolygon != null) {
                val intercityZone = listIntercityZones.find { it.zoneId == currentIntercityPolygon?.zoneId }
                if (intercityZone?.allowedZoneDestinations.isNullOrEmpty()) return
                listIntercityButtonsInfo = App.instance?.listIntercityButtonInfo?.filter { it.startZoneId == intercityZone?.zoneId }?.toMutableList() ?: mutableListOf()
            } else {
                listIntercityButtonsInfo = App.instance!!.listIntercityButtonInfo
            }
        }
    }

    // The polygon and zone lists are chosen by mode, so the same point can give different zones in
    // different modes. The point is recorded as lastGeoPoint whether or not a zone matched.
    private fun getCurrentZoneAndPolygon(geoPoint: GeoPoint) {
        val appMode = App.instance!!.appModeWrapper.appMode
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

        val zone = zones.find { it.zoneId == currentPolygon?.zoneId }
        currentZone = zone

        lastGeoPoint = geoPoint

        // The zone name is sent once, and only for a zone whose technical-works flag is explicitly
        // false; a null flag does not count.
        if (zone != null && geoZoneName == null && zone.isTechnicalWorks == false) {
            geoZoneName = zone.name
            // value is set synchronously, so this must run on the main thread; the coroutines that
            // call it run there.
            _uiState.value = MainScreenState.SendGeoZoneName(geoZoneName = geoZoneName!!)
        }
    }

    private fun checkZoneIsValid() {
        if (currentZone != null) {
            // zoneInvalidCause holds checkZoneValidate's result, or null when no zone is matched.
            currentZone?.let { zoneInvalidCause = checkZoneValidate(it) }
        } else {
            zoneInvalidCause = null
        }
    }

    private fun createMapViewStateShowPolygons() {
        mapViewHelperState = MapViewState.ShowPolygons(lastListGeoPoints)
    }

    // The current city is the one whose apiAddress matches the stored base URL, or null when none
    // does. The start and its draft are cleared because no zone applies in the city view.
    private suspend fun createMapViewStateShowCities() {
        val cities = getListCities()

        val currentCityUrl = getBaseUrl.run(UseCase.None())

        startAddress.value = null
        startAddressChangeable.value = null

        val currentCity = cities.find { city ->
            city.apiAddress == currentCityUrl
        }

        mapViewHelperState = MapViewState.ShowCitiesState(cities, currentCity)
    }

    // The order request is deleted in a separate coroutine, so opening route details does not wait
    // for it.
    private suspend fun cancelSelectRoute() {
        selectNewRoute(null)
        saveHikingRoute(null)
        viewModelScope.launch {
            deleteOrderRequest.run(UseCase.None())
        }
        currentOpenFragment = navigationHelper.openRouteDetailsFragment()
        createUiStateData()
    }

    // The camera position is read before the addresses are cleared, because createPositionCamera
    // uses startAddress. The delete and cache clear run in the background while the start sheet
    // opens.
    private suspend fun cancelMakeOrder() {
        selectNewRoute(null)
        saveHikingRoute(null)

        val position = createPositionCamera()

        finishAddress.value = null
        finishAddressChangeable.value = null
        startAddress.value = null
        startAddressChangeable.value = null

        resetPassengers()

        viewModelScope.launch {
            deleteOrderRequest.run(UseCase.None())
            clearCache.run(UseCase.None())
        }

        currentOpenFragment = navigationHelper.openStartBottomFragment(false)
        createUiStateData(moveCameraPoint = position)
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

                // A device location with latitude or longitude exactly 0.0 gives null, so the
                // camera does not move.
                if (isPointValid(position) == false) {
                    position = null
                }
            }
        }
        return position
    }

    // The opened fragment is passed straight into the snapshot, because currentOpenFragment is not
    // updated here.
    private fun openMakeOrderScreen() {
        val fragment = navigationHelper.openRouteDetailsFragment()
        createUiStateData(currentFragment = fragment)
    }

    private fun cancelIntercityDateTimeSlotsScreen() {
        navigationHelper.openRouteDetailsFragment()
    }

    // The address text is blanked in place, and the same object is set again so observers are
    // notified.
    private fun getEmptyAddress() {
        startAddress.value?.address = ""
        startAddress.value = startAddress.value
    }

    // The finish draft starts from the current finish, or from the start when there is no finish.
    // In intercity mode the camera moves to the chosen finish zone's centre.
    private fun searchFinishInMap() {
        navigationHelper.closeSearchScreen()
        if (finishAddress.value == null) {
            finishAddressChangeable.value = startAddress.value
        } else {
            finishAddressChangeable.value = finishAddress.value
        }

        isSearchFinishAddress = true
        var newPoint: GeoPoint? = null

        if (App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_INTERCITY) {
            val currentFinishPoint = App.instance?.appModeWrapper?.finishZone
            newPoint = currentFinishPoint?.centerPoint
            createUiStateData(moveCameraPoint = newPoint)
        } else {
            createUiStateData()
        }
    }

    // Clearing the start hits the confirmed start, except during map search, when the draft is
    // cleared. Clearing the finish always hits the draft.
    private fun clearAddress(action: MainScreenAction.ClearAddress) {
        if (action.isClearStartAddress) {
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

    // Only a change of fragment class recomputes the toggle and posts a snapshot. Another instance
    // of the same class just replaces the reference.
    fun setCurrentFragment(fragment: Fragment, movePositionPoint: GeoPoint? = null) {
        if (currentOpenFragment?.javaClass != fragment.javaClass) {
            currentOpenFragment = fragment
            updateVisibleSubscribeToggle()
            createUiStateData(moveCameraPoint = movePositionPoint)
        } else {
            currentOpenFragment = fragment
        }
    }

    // Confirming copies the finish draft in and checks the route. When the route is ready,
    // corporate mode saves history, and cargo opens the cargo details screen instead of route
    // details. When it is not ready, the search reopens with the reason; the snapshot is built
    // before the finish is cleared, so it still carries that finish.
    private fun cancelFinishSearchInMap(action: MainScreenAction.CancelSearchFinishInMap) {
        jobFetchNewPositionMarker?.cancel()
        isSearchFinishAddress = false
        if (action.isSaveAddress) {
            saveChangeableFinishAddress()
            val validationStatus = checkReadinessPointsForBuildingRoute()

            if (validationStatus == POINTS_IS_READY) {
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
                createUiStateData(isPointsReady = validationStatus)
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

            createUiStateData(moveCameraPoint = startPoint)
        }
    }

    // Both addresses are read when the coroutine runs and saved one after another.
    private fun saveStartAndFinishAddressesToHistory() {
        viewModelScope.launch {
            startAddress.value?.let {
                saveCorpFixedPointAddressInHistory.run(it)
            }
            finishAddress.value?.let {
                saveCorpFixedPointAddressInHistory.run(it)
            }
        }
    }

    // Confirming replaces the draft's coordinates with the marker position and copies the draft
    // into the start. A POINTS_IS_NOT_READY result reopens the search without posting a reason.
    private fun cancelStartSearchInMap(action: MainScreenAction.CancelSearchStartInMap) {
        isSaveStartAddress = true
        isSearchStartAddress = false
        if (action.isSaveAddress) {
            saveChangeableAddress(action.markerPosition)

            // A single shuttle fixed point becomes the finish address automatically
            if (App.instance!!.chelnokFixedPoints.size == 1) {
                finishAddress.value = App.instance!!.chelnokFixedPoints[0].let { fixedPoint ->
                    Address(
                        address = fixedPoint.name,
                        latitude = fixedPoint.positionLatitude,
                        longitude = fixedPoint.positionLongitude,
                        isFinal = false,
                        isSaveHistory = false
                    )
                }
            }
            val check = checkReadinessPointsForBuildingRoute()
            if (check == POINTS_IS_READY) {
                openMakeOrderScreen()
            } else {
                navigationHelper.openSearchScreen(true)
                if (check == POINTS_IS_NOT_READY) return

                createUiStateData(isPointsReady = check)
            }
        } else {
            navigationHelper.openSearchScreen(true)
            createUiStateData(moveCameraPoint = startAddress.value?.let { address ->
                GeoPoint(
                    latitude = address.latitude,
                    longitude = address.longitude
                )
            })
        }
    }

    // The draft starts as a copy of the confirmed start. isSaveStartAddress is cleared, so later
    // geocoding fills only the draft.
    private fun searchStartInMap() {
        isSaveStartAddress = false
        navigationHelper.closeSearchScreen()
        startAddressChangeable.value = startAddress.value
        isSearchStartAddress = true
        createUiStateData()
    }

    // Public because route screens set the route; the toggle is recomputed because a selected
    // route can hide it.
    fun selectNewRoute(route: FoundRoutesModel.Route?) {
        selectRoute.value = route
        updateVisibleSubscribeToggle()
        createUiStateData()
    }

    // A successful result with a non-null value is cast to HistoricalOrder; anything else gives
    // null.
    suspend fun checkOrderHistory(): OrdersHistoryList.HistoricalOrder? {
        return getOrderWithHistory.run(UseCase.None()).run {
            if (isRight && right != null) {
                right as OrdersHistoryList.HistoricalOrder
            } else {
                null
            }
        }
    }

    fun openLastOrderScreen(historicalOrder: OrdersHistoryList.HistoricalOrder) {
        navigationHelper.showLastOrderStatus(historicalOrder)
    }

    private fun actionSuccessCreateOrder() {
        navigationHelper.openOrderBottomFragment()
    }

    // Writes the geocoded address to the start or finish draft. postValue is used, so the draft
    // changes on a later main-thread pass.
    private suspend fun getChangeableAddress(action: MainScreenAction.GetChangeableAddress) {
        val either = getAddressByLocation.run(action.geoPoint)
        if (either.isRight) {
            if (action.isStartAddress) startAddressChangeable.postValue(either.right)
            else finishAddressChangeable.postValue(either.right)
        } else {
            fetchFailure(either.left)
        }
    }

    // Works only while the route entry sheet is open and a zone is given. An invalid zone posts a
    // snapshot without looking up an address. A point that is not the map start fills the finish
    // draft. A map-start point fills the confirmed start, or the start draft during map search.
    private suspend fun getStartAddressWithGeoPoint(action: MainScreenAction.GetStartAddress) {
        if (currentOpenFragment !is EnterRouteBottomFragment) return

        action.currentZone?.let {
            if (checkZoneValidate(it) != null) {
                createUiStateData()
                return
            }
            val either = getAddressByLocation.run(action.geoPoint)
            if (either.isRight) {
                if (!action.isMapStart) {
                    saveGettingFinishAddress(either.right, action.geoPoint)
                } else if (isSaveStartAddress) {
                    saveGettingStartAddress(either.right, action.geoPoint)
                } else {
                    startAddressChangeable.value = either.right
                    createUiStateData()
                }
            } else {
                fetchFailure(either.left)
            }
        }
    }

    // A profile failure goes through fetchFailure, and payment methods still load afterwards.
    // Outside Chelnok mode the request carries the chosen start and finish zone ids.
    private suspend fun loadUserProfileAndPaymentMethods() {
        val either = loadUserProfile.run(UseCase.None())
        if (either.isRight) {
            currentUserProfile.postValue(either.right)
        } else {
            fetchFailure(either.left)
        }

        if (App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_CHELNOK) {
            loadPaymentMethods.run(null)
        } else {
            loadPaymentMethods.run(
                LoadPaymentMethodRequestBody(
                    null,
                    App.instance?.appModeWrapper?.startZone?.zoneId,
                    App.instance?.appModeWrapper?.finishZone?.zoneId
                )
            )
        }
    }

    //------------------------Работа с фиксированными адресами---------------------------------

    private suspend fun saveCorpFixedPointClicked(action: MainScreenAction.SaveAddressClicked) {

        // The address is stored in history before it is applied. When both ends are set and the
        // route is not ready, the side that was just set is cleared and an alert explains why.
        // Only a start selection moves the camera.
        val isSaveStartAddress = action.isSaveStartAddress
        saveCorpFixedPointAddressInHistory.run(action.address)
        var markerPoint: GeoPoint? = null
        if (isSaveStartAddress) {
            markerPoint = GeoPoint(
                latitude = action.address.latitude, longitude = action.address.longitude
            )
            saveGettingStartAddress(action.address, markerPoint)
            this.startAddress.value = action.address
            if (this.startAddress.value != null && this.finishAddress.value != null) {

                val check = checkReadinessPointsForBuildingRoute()

                if (check == POINTS_IS_READY) {
                    navigationHelper.closeSearchScreen()
                    if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO && App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) navigationHelper.openCorpCargoDetailsFragment()
                    else navigationHelper.openRouteDetailsFragment()
                } else if (check != POINTS_IS_READY) {
                    navigationHelper.showAlert(check)
                    this.startAddress.value = null
                }
            }
        } else {
            this.finishAddress.value = action.address

            if (this.startAddress.value != null && this.finishAddress.value != null) {

                val check = checkReadinessPointsForBuildingRoute()

                if (check == POINTS_IS_READY) {
                    navigationHelper.closeSearchScreen()
                    if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO && App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) navigationHelper.openCorpCargoDetailsFragment()
                    else navigationHelper.openRouteDetailsFragment()
                } else if (check != POINTS_IS_READY) {
                    navigationHelper.showAlert(check)
                    this.finishAddress.value = null
                }
            }
        }
        loadFixedPoints()
        createUiStateData(moveCameraPoint = markerPoint)
    }

    // Public entry point so other components can post a fresh snapshot.
    fun updateUiState() {
        createUiStateData()
    }

    // The LiveData is set first, so createUiStateData reads the same route from it.
    fun saveHikingRoute(foundHikingRoute: FoundHikingRoute?) {
        hikingRouteLivaData.value = foundHikingRoute
        createUiStateData(hikingRoute = foundHikingRoute)
    }

    // Loads the history in the background and appends it to whatever the list already holds.
    fun loadCorpFixedPointsHistory() {
        viewModelScope.launch {
            corpFixedPointAddressesHistory = getCorpFixedPointAddressesFromHistory.run(UseCase.None())
            listAddresses.value = listAddresses.value.orEmpty() + corpFixedPointAddressesHistory
        }
    }

    // The address is marked for history before it is saved; the start or finish handler then
    // applies it.
    private suspend fun saveAddressClicked(action: MainScreenAction.SaveAddressClicked) {
        val isSaveStartAddress = action.isSaveStartAddress
        action.address.isSaveHistory = true
        saveAddressInHistory.run(action.address)
        if (isSaveStartAddress) handleStartPoint(action) else handleFinishPoint(action)
    }

    // With both ends set, a ready route closes search and opens route details; any other result
    // shows an alert and clears the start. The snapshot moves the camera to the chosen start.
    private fun handleStartPoint(action: MainScreenAction.SaveAddressClicked) {
        startAddress.value = action.address
        if (startAddress.value != null && finishAddress.value != null) {
            val checkResult = checkReadinessPointsForBuildingRoute()
            when (checkResult) {
                POINTS_IS_READY -> {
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
        // Like the start point, this is set synchronously, so the check below sees the new
        // finish address.
        finishAddress.value = action.address
        if (startAddress.value != null && finishAddress.value != null) {
            val checkResult = checkReadinessPointsForBuildingRoute()
            when (checkResult) {
                POINTS_IS_READY -> {
                    navigationHelper.closeSearchScreen()
                    navigationHelper.openRouteDetailsFragment()
                }
                else -> {
                    navigationHelper.showAlert(checkResult)
                    finishAddress.value = null
                }
            }
        }
        createUiStateData()
    }

    // Checks run in order, and the first failure is returned. Example: in Chelnok mode, with the
    // start in zone A and the finish in zone B, the result is "POINTS_IS_NOT_ONE_ZONE". Points
    // less than 3 metres apart give "POINTS_IS_NEAR" before any zone check. In corporate mode both
    // zone ids are null and the zone checks are skipped, so only the distance check can fail.
    private fun checkReadinessPointsForBuildingRoute(): String {
        val startAddress = startAddress.value
        val finishAddress = finishAddress.value
        val appMode = App.instance!!.appModeWrapper.appMode
        if (startAddress == null || finishAddress == null) return POINTS_IS_NOT_READY
        
        val zones = when (appMode) {
            APP_MODE.MODE_CHELNOK -> listCommonZones
            APP_MODE.MODE_INTERCITY -> listIntercityZones
            APP_MODE.MODE_CORPORATE_TAXI -> listCorpZones
        }
        
        val startPoint = GeoPoint(startAddress.latitude, startAddress.longitude)
        val finishPoint = GeoPoint(finishAddress.latitude, finishAddress.longitude)
        
        if (MapHelper.getMetersBetweenTwoPoints(startPoint, finishPoint) < 3f) return "POINTS_IS_NEAR"
        
        val zoneIdStart = getZoneIdForAddress(startAddress)
        val startZone = zones.find { it.zoneId == zoneIdStart }

        if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && (zoneIdStart == null || startZone == null)) {
            return "POINT_NOT_IN_ZONE"
        }

        val zoneIdFinish = getZoneIdForAddress(finishAddress)
        val finishZone = zones.find { it.zoneId == zoneIdFinish }

        if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && (zoneIdFinish == null || finishZone == null)) {
            return "POINT_NOT_IN_ZONE"
        }

        if (zoneIdStart != zoneIdFinish && appMode == APP_MODE.MODE_CHELNOK) return "POINTS_IS_NOT_ONE_ZONE"
        
        // Intercity trips need two different zones, and the ends must not be swapped relative to
        // the chosen start and finish zones.
        if (zoneIdStart == zoneIdFinish && appMode == APP_MODE.MODE_INTERCITY) return "POINTS_IS_ONE_ZONE"

        val checkStartZ = if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && startZone != null) checkZoneValidate(startZone) else null
        if (checkStartZ != null) return checkStartZ

        val checkFinishZ = if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI && finishZone != null) checkZoneValidate(finishZone) else null
        if (checkFinishZ != null) return checkFinishZ

        if (zoneIdStart == App.instance?.appModeWrapper?.finishZone?.zoneId && appMode == APP_MODE.MODE_INTERCITY)
            return "START_POINT_IN_FINISH_ZONE"
            
        if (zoneIdFinish == App.instance?.appModeWrapper?.startZone?.zoneId && appMode == APP_MODE.MODE_INTERCITY)
            return "FINISH_POINT_IN_START_ZONE"

        return POINTS_IS_READY
    }

    // Only Chelnok and intercity modes resolve a zone id; corporate mode always gives null.
    private fun getZoneIdForAddress(address: Address): String? {
        val point = GeoPoint(address.latitude, address.longitude)
        val appMode = App.instance?.appModeWrapper?.appMode
        return when (appMode) {
            APP_MODE.MODE_CHELNOK -> CheckLocationInPolygon.getPolygonByLocation(listCommonPolygons, point)?.zoneId
            APP_MODE.MODE_INTERCITY -> CheckLocationInPolygon.getPolygonByLocation(listIntercityPolygons, point)?.zoneId
            else -> null
        }
    }

    // Search results come first and the corporate history after them. No results gives just the
    // history.
    private suspend fun searchFixedPointsByName(action: MainScreenAction.SearchFixedPointsByName) {
        val body = LoadFixedPointsRequestBody(name = action.query)
        val fixedPoints = loadFixedPointsForCorp.run(body)
        if (!fixedPoints.isNullOrEmpty()) {
            val addresses = fixedPoints.map { point ->
                Address(point.name, point.positionLatitude, point.positionLongitude, isFinal = true, isSaveHistory = false)
            }
            listAddresses.postValue(addresses + corpFixedPointAddressesHistory)
        } else {
            listAddresses.postValue(corpFixedPointAddressesHistory)
        }
    }

    // The search centre depends on the mode. Intercity uses the centre of the chosen start or
    // finish zone. Other modes use the current zone's centre, then the city centre, then the
    // coordinates in the action. Example: in intercity mode with no finish zone, a finish search
    // falls back to the action's coordinates.
    private suspend fun searchAddresses(action : MainScreenAction.SearchAddresses) {
        val appModeWrapper = App.instance?.appModeWrapper
        val appMode = appModeWrapper?.appMode
        val startZone = appModeWrapper?.startZone
        val finishZone = appModeWrapper?.finishZone
        val latitude = if (appMode == APP_MODE.MODE_INTERCITY)
            if (action.isSearchStartAddresses) startZone?.centerPoint?.latitude?.value else finishZone?.centerPoint?.latitude?.value
        else
            currentZone?.centerPoint?.latitude?.value ?: city?.cityCenterLatitude ?: action.latitude
        val longitude = if (appMode == APP_MODE.MODE_INTERCITY) {
            if (action.isSearchStartAddresses) startZone?.centerPoint?.longitude?.value
            else finishZone?.centerPoint?.longitude?.value
        }
        else currentZone?.centerPoint?.longitude?.value ?: city?.cityCenterLongitude ?: action.longitude

        // The loading state is set before the request and reset to None afterwards, whether the
        // search succeeds or fails.
        uiStateSearchBottomFragment.value =
            if (action.isSearchStartAddresses) SearchBottomSheetState.LoadingStartAddress else SearchBottomSheetState.LoadingFinishAddress
        val requestBody = PostSearchAddress(
            latitude = latitude ?: action.latitude,
            longitude = longitude ?: action.longitude,
            query = action.query
        )
        val result = searchAddress.run(requestBody)

        if (result.isLeft) fetchFailure(result.left)
        else listAddresses.postValue(result.right)
        uiStateSearchBottomFragment.value = SearchBottomSheetState.None
    }

    // The marker coordinates are written into the draft object itself, and the draft then becomes
    // the start. A null draft makes the start null.
    private fun saveChangeableAddress(point: GeoPoint?) {
        if (point != null) {
            startAddressChangeable.value?.longitude = point.longitude.value
            startAddressChangeable.value?.latitude = point.latitude.value
        }
        startAddress.value = startAddressChangeable.value
    }

    private fun saveChangeableFinishAddress() {
        finishAddress.value = finishAddressChangeable.value
    }

    // The geocoded coordinates are replaced by the camera point, so the marker and the stored
    // address stay at the same place.
    private fun saveGettingStartAddress(address: Address, cameraPosition: GeoPoint) {
        address.latitude = cameraPosition.latitude.value
        address.longitude = cameraPosition.longitude.value
        startAddress.value = address
    }

    private fun saveGettingFinishAddress(address: Address, cameraPosition: GeoPoint) {
        address.latitude = cameraPosition.latitude.value
        address.longitude = cameraPosition.longitude.value
        finishAddressChangeable.value = address
    }

    // A network failure only flags that the connection is gone. A token failure stops polling and
    // logs out. Any other failure is posted in a snapshot.
    private suspend fun fetchFailure(failure: Failure) {
        when (failure) {
            is Failure.NetworkConnection -> {
                isInternetConnected.value = false
            }
            is Failure.NeedRefreshToken -> {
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

    // The city is saved, and the outlines reset so zones are rebuilt. Promos are then reloaded,
    // and a failure to load them goes through fetchFailure.
    private suspend fun setNewBaseUrl(city: City) {
        saveNewBaseUrl.run(city)
        lastListGeoPoints = mutableListOf()
        val failureLoadPromos = loadPromos(loadPromos)
        if (failureLoadPromos != null) fetchFailure(failureLoadPromos)
    }

    // Picks the city whose centre is nearest the point. Example: with centres 5 km and 40 km away,
    // the 5 km city wins. The nearest city is returned when it differs from the current one,
    // unless an active order with an id exists.
    private suspend fun findCityToSwitchTo(geoPoint: GeoPoint?): City? {
        if (geoPoint == null) return null
        var closestDistance: Float? = null
        var closestCity: City? = null
        val listCity = getListCities()
        for (city in listCity) {
            val distance = MapHelper.getMetersBetweenTwoPoints(
                GeoPoint(city.cityCenterLatitude, city.cityCenterLongitude),
                geoPoint
            )
            if (closestDistance == null || distance < closestDistance) {
                closestDistance = distance
                closestCity = city
            }
        }
        closestCity ?: return null
        // With no city chosen yet, the nearest one is returned at once, before the city name is
        // sent.
        if (city == null) return closestCity

        val currentCity = getCity.run(UseCase.None())
        _uiState.value = MainScreenState.SendCityName(closestCity.cityName)
        val activeOrder = App.instance?.currentOrders?.orders?.filter { it.isActive }?.firstOrNull { it.isActive }

        // An active order with an id keeps the current city
        return if (activeOrder != null && !activeOrder.orderId.isNullOrEmpty()) null else getNewCityToSelectOrNull(closestCity, currentCity)
    }

    // Gives null when the name, the API address and the corporate API address all match the
    // current city.
    private fun getNewCityToSelectOrNull(closestCity: City, currentCity: City?): City? {
        return if (closestCity.cityName == currentCity?.cityName
            && closestCity.apiAddress == currentCity?.apiAddress
            && closestCity.corpApiAddress == currentCity?.corpApiAddress) null
        else closestCity
    }

    // Returns the first cause that applies: technical works, then time outside the working hours,
    // then the intercity rules. Picking the start while no finish is set fails inside the chosen
    // finish zone. Searching for the finish fails inside the chosen start zone. Those intercity
    // rules read the wrapper's zones in every mode.
    private fun checkZoneValidate(zone: GeoZone): String? {
        return when {
            zone.isTechnicalWorks == true -> "ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE"
            !ConverterTime.isWorkingZone(
                stringStartWork = zone.startWork,
                stringEndWork = zone.endWork,
                timeZone = zone.timeZone
            ) -> "ZONE_NOT_VALID_TIME_CAUSE"

            (!isSearchFinishAddress
                    && finishAddress.value == null
                    && zone.zoneId == App.instance?.appModeWrapper?.finishZone?.zoneId) -> "ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH"

            (isSearchFinishAddress
                    && zone.zoneId == App.instance?.appModeWrapper?.startZone?.zoneId) -> "ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH"

            else -> null
        }
    }

    // Builds one snapshot from the current fields and posts it. Arguments such as the camera
    // point, readiness result, failure and tariff flag apply only to this snapshot. The snapshot
    // is built at call time, but postValue delivers it later; when several posts happen before
    // delivery, observers get only the last one.
    internal fun createUiStateData(
        moveCameraPoint: GeoPoint? = null,
        isPointsReady: String? = null,
        currentFragment: Fragment? = null,
        hikingRoute: FoundHikingRoute? = null,
        failure: Failure? = null,
        tariffZero: Boolean = false,
        moveCameraToCenterCity: Boolean = false
    ) {
        _uiState.postValue(
            MainScreenState.Data(
                isSearchStartInMap = isSearchStartAddress,
                isSearchFinishInMap = isSearchFinishAddress,
                isLoadingToggle = isLoadingToggleSubscribe,
                moveCameraPoint = moveCameraPoint,
                currentOpenFragment = currentFragment ?: currentOpenFragment,
                startAddress = startAddress.value,
                startAddressChangeable = startAddressChangeable.value,
                finishAddressChangeable = finishAddressChangeable.value,
                finishAddress = finishAddress.value,
                selectCity = city,
                isPointsReady = isPointsReady,
                zoneCauseNotValid = zoneInvalidCause,
                zone = currentZone,
                polygon = currentPolygon,
                listFixedPoints = listChelnokFixedPoint,
                selectRoute = selectRoute.value,
                hikingRoute = hikingRouteLivaData.value ?: hikingRoute,
                failure = failure,
                mapViewState = mapViewHelperState,
                order = order,
                isLoading = isLoading,
                promos = App.instance!!.promos,
                nullTariff = tariffZero,
                appStage = App.instance!!.appStage,
                appMode = App.instance!!.appModeWrapper.appMode,
                intercityButtonInfo = listIntercityButtonsInfo,
                intercityPolygon = currentIntercityPolygon,
                moveCameraToCenterPoint = moveCameraToCenterCity,
                currentOrders = App.instance!!.currentOrders,
                hasCorpZones = App.instance!!.listZonesCorp?.common.isNullOrEmpty()
                    .not(),
                isVisibleToggleSubscription = isShowToggleSubscribe,
                subscription = subscription,
                favoriteAddresses = favoriteAddresses
            )
        )
    }

    // Polls the current orders every 10 seconds while the scope is active
    private fun initJobUpdateOrders(): Job =
        viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            // A job cancelled before its first run ends here without loading anything.
            if (!isActive) return@launch
            var result = loadCurrentOrderByInfo.run(UseCase.None())
            while (true) {
                result.apply {
                    if (isRight) {
                        // The right value is matched against order ids, so it names the active
                        // order. Polling makes no change while the order screen is open.
                        if (currentOpenFragment !is OrderScreenFragment) {
                            val currentOrders = App.instance?.currentOrders?.orders
                            currentOrders?.let { listOrders ->
                                if (listOrders.isNotEmpty()) {
                                    val currentOrder =
                                        listOrders.firstOrNull { it.orderId == right }
                                    // activeOrderInfo is posted only when the order id or status
                                    // changes. A snapshot is still posted on every successful poll
                                    // with a non-empty order list.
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
                                    createUiStateData()
                                }
                            }
                        }
                    }
                }
                // The ten-second pause comes after each load, so the gap between loads also
                // includes the request time.
                delay(10000)
                if (!isActive) return@launch
                result = loadCurrentOrderByInfo.run(UseCase.None())
            }
        }

    // Returns the LiveData of payment methods for screens to observe.
    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> =
        getAllLiveDataPaymentMethods.run(
            UseCase.None()
        )

    // The zero-tariff flag is set only in this one snapshot.
    fun showTariffZero() {
        createUiStateData(tariffZero = true)
    }

    // Cargo orders start with zero passengers and other orders with one adult; children and babies
    // go back to zero in both cases.
    fun resetPassengers() {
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

    suspend fun collectSelectedRoute(): LiveData<FoundRoutesModel.Route?>? {
        return getSelectedRoute.run(UseCase.None())
    }

    suspend fun collectHikingRoutes(): LiveData<FoundHikingRoute?> {
        return getHikingRoutes.run(UseCase.None())
    }

    suspend fun getFavoriteAddresses() {
        // Null values are dropped before they reach the collector. This suspends for as long as
        // the flow keeps emitting.
        getAddresses.run(UseCase.None()).filterNotNull().collect(FavoriteAddressesCollector(this))
    }

    fun openFavoriteAddressFragment() {
        navigationHelper.openFavoriteAddressesScreen()
    }

    // Results of checkReadinessPointsForBuildingRoute. Its other outcomes are plain cause strings,
    // which showAlert and isPointsReady receive as they are.
    companion object {
        const val POINTS_IS_NOT_READY = "POINTS_IS_NOT_READY"
        const val POINTS_IS_READY = "POINTS_IS_READY"
    }
}
