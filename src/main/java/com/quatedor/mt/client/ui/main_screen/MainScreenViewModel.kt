package com.quatedor.mt.client.ui.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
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
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteScreenState
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetState
import com.quatedor.mt.client.util.ORDER_TYPE
import com.quatedor.mt.client.util.TariffCategory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * ViewModel for the main screen, built by injection. Screen state flows one way: an action set on
 * uiAction is run through uiStateBlock, and the resulting states come out on uiState.
 */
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

    private var babyCountPassengers: Int = 0
    private var childrenCountPassengers: Int = 0
    private var city: City? = null
    private var cityName: String? = null
    private var currentIntercityPolygon: GeoZone.Polygon? = null
    private var currentOpenFragment: Fragment? = null
    private var currentPolygon: GeoZone.Polygon? = null
    private var currentZone: GeoZone? = null
    private var deeplinkData: DeeplinkData? = null
    private var geoZoneName: String? = null
    private var isZoneValid: String? = null
    private var jobChangeCity: Job? = null
    private var jobFetchNewPositionMarker: Job? = null
    private var mapViewHelperState: MapViewState? = null
    private var order: CurrentOrder? = null
    private var orderType: ORDER_TYPE? = null
    private var subscription: Subscription? = null

    private var lastMarkerPosition: GeoPoint? = null

    private var isLoadingToggleSubscribe: Boolean = false


    private var paymentMethodsWrapper: PaymentMethodsWrapper? = null

    // Starting with None means the first observer of uiState already runs uiStateBlock once,
    // before any real action arrives.
    var uiAction: MutableLiveData<MainScreenAction> = MutableLiveData(MainScreenAction.None)


    // Each new value on uiAction starts a fresh liveData block that runs uiStateBlock for that
    // action. switchMap drops the source from the previous action, so only states from the latest
    // action reach observers. The block's context is built here rather than taken from
    // viewModelScope.
    private var _uiState: MutableLiveData<MainScreenState> = uiAction.switchMap { action ->
        liveData<MainScreenState>(context = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).coroutineContext) {
            uiStateBlock(action)
        }
    } as MutableLiveData<MainScreenState>
    // This is the same instance as _uiState, not a copy, so a value set here also goes out to
    // every observer of _uiState.
    var uiState: MutableLiveData<MainScreenState> = _uiState


    var uiStateSearchBottomFragment: MutableLiveData<SearchBottomSheetState> =
        MutableLiveData(SearchBottomSheetState.None)

    // Stays null until a start address is chosen or resolved. Observers must handle null.
    var startAddress: MutableLiveData<Address?> = MutableLiveData(null)

    private val startAddressChangeable: MutableLiveData<Address> = MutableLiveData()

    private val finishAddressChangeable: MutableLiveData<Address> = MutableLiveData()
    // Stays null until a finish address is chosen. Observers must handle null as "no destination
    // yet".
    var finishAddress: MutableLiveData<Address?> = MutableLiveData(null)


    val listAddresses: MutableLiveData<List<Address>> = MutableLiveData()

    var corpFixedPointAddressesHistory: List<Address> = listOf()

    val enterRouteBottomFragmentState: MutableLiveData<EnterRouteScreenState> = MutableLiveData()

    var isSearchStartAddress = false

    var isSearchFinishAddress = false

    private var lastGeoPoint: GeoPoint? = null


    val currentUserProfile: MutableLiveData<UserProfile?> = MutableLiveData(null)


    val hikingRouteLivaData: MutableLiveData<FoundHikingRoute> = MutableLiveData()
    // Defaults to saving the start address.
    private var isSaveStartAddress = true

    // Only this class can change the tariff. Until it does, the comfort category is used.
    var tariffCategory: TariffCategory = TariffCategory.TARIFF_COMFORT
        private set

    // Assumes the device is connected until a change is reported.
    private val isInternetConnected: MutableLiveData<Boolean> = MutableLiveData(true)

    // The zone, polygon and fixed-point lists start empty, so lookups against them find nothing
    // until they are filled.
    private var lastListGeoPoints: List<List<GeoPoint>> = ArrayList()
    private var listCommonPolygons: List<GeoZone.Polygon> = ArrayList()
    private var listIntercityPolygons: List<GeoZone.Polygon> = ArrayList()
    private var listCorpPolygons: List<GeoZone.Polygon> = ArrayList()
    private var listCommonZones: List<GeoZone> = ArrayList()
    private var listIntercityZones: List<GeoZone> = ArrayList()
    private var listChelnokFixedPoint: List<FixedPoint> = ArrayList()
    private var listCorpZones: List<GeoZone> = ArrayList()
    private var isShowToggleSubscribe = true
    private var listIntercityButtonsInfo: List<AppModeButtonInfo> = emptyList()

    // Polygon spanning the whole globe
    private var listMainPolygon = listOf(
        GeoPoint(90.0, -180.0),
        GeoPoint(90.0, 180.0),
        GeoPoint(-90.0, 180.0),
        GeoPoint(-90.0, -180.0)
    )


    // Starts at 1, the same as adultCountPassenger. The child and baby counts start at 0.
    private val passengersCountLiveData = MutableLiveData(1)
    private var adultCountPassenger: Int = 1


    var foundRoutesModel: FoundRoutesModel? = null
    val selectRoute: MutableLiveData<FoundRoutesModel.Route> = MutableLiveData()
    val activeOrderInfo: MutableLiveData<ActiveOrderInfo> = MutableLiveData()

    var isLoading = false

    // Order type used until another one is recorded.
    private var lastOrderType: String = "common"

    var favoriteAddresses: List<com.quatedor.mt.client.domen.model.addresses.Address> = emptyList()

    // Property initializers run in declaration order, so this starts only after every field above
    // has its initial value. Moving it higher would let initJobUpdateOrders see those fields
    // unset.
    private var jobUpdateOrders: Job = initJobUpdateOrders()


}
