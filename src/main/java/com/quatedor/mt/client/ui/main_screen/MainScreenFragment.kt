/*
 * Runs the main map screen. It builds the view binding, then the island, chips,
 * subscription-toggle and bottom-sheet helpers, and wires the map once the SDK hands it over.
 * After that it reacts to LiveData from the shared view model. User input and camera changes leave
 * as MainScreenAction values posted to that view model, and MainScreenState values come back to
 * pick which render method runs. Bottom-sheet changes are not applied at once: render paths write
 * stateForBottomSheet, and a 300 ms polling coroutine applies the newest pending value on the main
 * thread. A second loop checks the camera state every 100 ms to animate the centre marker and
 * report where the camera stops.
 */
package com.quatedor.mt.client.ui.main_screen

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.IntentFilter
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentMainScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogFragment
import com.quatedor.mt.client.ui.debt_screen.DebtScreenFragment
import com.quatedor.mt.client.ui.main.InternetConnectionBroadcastReceiver
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.chips.ChipsAdapter
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.main_screen.workers.BottomSheetState
import com.quatedor.mt.client.ui.main_screen.workers.BottomSheetWorker
import com.quatedor.mt.client.ui.main_screen.workers.ChipsRenderWorker
import com.quatedor.mt.client.ui.main_screen.workers.IslandRenderWorker
import com.quatedor.mt.client.ui.main_screen.workers.MapViewHelper
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.ui.main_screen.workers.SubscribeToggleWorker
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.prebooking.PrebookingScreenDialogFragment
import com.quatedor.mt.client.ui.prebooking.PreBookingScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetFragment
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ALERT_NEED_GRANT_PERMISSION
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileOutputStream
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.alneria.sdk.File
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.geometry.PointGeometry
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.createSmoothMyLocationController
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MyLocationDirectionBehaviour
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.Zoom

/**
 * Hilt injects the fields of this fragment. The base class receives the layout id. The fragment
 * also implements InternetDisabledListener, so the connectivity receiver can call
 * onInternetDisabled on it.
 */
@AndroidEntryPoint
class MainScreenFragment : Hilt_MainScreenFragment(R.layout.fragment_main_screen), InternetDisabledListener {
    /**
     * The view model is obtained from the activity, so this fragment and the other screens of the
     * same activity share one instance and its uiAction and uiState streams.
     */
    internal val mainScreenViewModel: MainScreenViewModel by activityViewModels()

    @Inject
    lateinit var internetConnectionBroadcastReceiver: InternetConnectionBroadcastReceiver
    /**
     * Assigned first in onCreateView. Every worker and observer created after it reads views
     * through it, so nothing may touch it before inflation.
     */
    internal lateinit var binding: FragmentMainScreenBinding
    private lateinit var bottomSheetWorker: BottomSheetWorker
    private lateinit var mapObjectManager: MapObjectManager
    /**
     * Stays null until the map callback runs. Every use goes through ?. so states rendered before
     * the map is ready skip the map drawing.
     */
    private var mapViewHelper: MapViewHelper? = null
    private var dp: Float = 0f
    private var display: DisplayMetrics? = null
    /**
     * Created on the first call to getLastGeoPoint and reused after that.
     */
    private var sharedPreferencesLastLocation: SharedPreferences? = null
    /**
     * Set by the active-order observer. While it is true, deeplink orders are ignored by both
     * getDeeplink and hasDeeplinkOrder.
     */
    private var isCurrentOrder: Boolean = false
    /**
     * True only when the debt string parses to a number above zero. When true, the centre-island
     * search click opens the debt screen instead of address search.
     */
    private var hasDebt: Boolean = false
    /**
     * Read from the activity profile on every access. It falls back to false when the profile or
     * its app config is absent.
     */
    internal val isEnableIntercity: Boolean
        get() = (requireActivity() as MainActivity).profile.value?.appConfig?.isEnableIntercity ?: false
    internal var paymentMethodsWrapper: PaymentMethodsWrapper? = null
    internal lateinit var subscribeToggleWorker: SubscribeToggleWorker
    internal lateinit var islandRenderWorker: IslandRenderWorker
    internal lateinit var chipsRenderWorker: ChipsRenderWorker
    /**
     * Holds the camera polling loop. That loop runs in GlobalScope, outside the fragment
     * lifecycle, so onDestroyView has to cancel it here.
     */
    private var jobUpdateCameraState: Job? = null
    /**
     * Fully qualified so the map type does not clash with Kotlin's Map.
     */
    internal var map: ru.alneria.sdk.map.Map? = null
    /**
     * The camera polling loop reacts to camera changes only while this holds an
     * EnterRouteBottomFragment.
     */
    internal var currentOpenFragment: Fragment? = null
    internal var isErrorInfoOpen: Boolean = false
    internal var isLoadingToggleSubscribe: Boolean = false

    /**
     * The camera state the polling loop last acted on. The loop compares each new reading against
     * it, so a state is handled once when it first appears and not on every tick.
     */
    private var lastCameraState = CameraState.FOLLOW_POSITION

    /**
     * A single pending slot for the bottom sheet. A later write replaces an earlier one that has
     * not been applied yet, so only the newest state reaches the bottom-sheet worker.
     */
    private var stateForBottomSheet: BottomSheetState? = null

    private var jobUpdateStateBottomSheet: Job? = null

    private var oldOrderId: String = ""

    /**
     * Setup order matters here. The binding comes first, then the display metrics and the
     * bottom-sheet worker, then the island, chips and toggle workers. The map style is set before
     * the map is requested, and only then are the LiveData observers and click listeners attached,
     * because every one of them renders through the workers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paints the status bar white while this screen is shown.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.white)
        binding = FragmentMainScreenBinding.inflate(inflater, container, false)
        // Also creates the bottom-sheet worker, which needs the inflated binding and the screen
        // metrics.
        setValueDisplayMetrics()
        initIslandRenderWorker()
        initChipsRenderWorker()
        initSubscribeToggleWorker()
        // Puts the style file on mapOptions before initMap asks for the map.
        setMapViewStyle()
        initMap()
        subscribeLiveData()
        subscribeDebtData()
        subscribeInternetConnectedLiveData()
        subscribeActiveOrderLiveData()
        collectSelectedRoute()
        collectHikingRoutes()
        collectFavoriteAddresses()
        setClickListenerForDebtPanel()
        return binding.root
    }

    /**
     * Only triggers the view model's favourite-address call. No result is observed here.
     */
    private fun collectFavoriteAddresses() {
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.getFavoriteAddresses()
        }
    }

    /**
     * Gets the hiking-route LiveData inside a main-thread coroutine. Every route it emits is
     * written back through saveHikingRoute for as long as the view lives.
     */
    private fun collectHikingRoutes() {
        lifecycleScope.launch(Dispatchers.Main) {
            val liveData = mainScreenViewModel.collectHikingRoutes()
            liveData.observe(viewLifecycleOwner) { hikingRoute ->
                mainScreenViewModel.saveHikingRoute(hikingRoute)
            }
        }
    }

    /**
     * The returned LiveData may be null, and then nothing is observed. Each route it emits is
     * passed to selectNewRoute.
     */
    private fun collectSelectedRoute() {
        lifecycleScope.launch(Dispatchers.Main) {
            val liveData = mainScreenViewModel.collectSelectedRoute()
            liveData?.observe(viewLifecycleOwner) { selectedRoute ->
                mainScreenViewModel.selectNewRoute(selectedRoute)
            }
        }
    }

    /**
     * A non-empty orderId marks an order as current and asks for the order screen. An empty id
     * only clears the flag, which lets deeplinks be handled again.
     */
    private fun subscribeActiveOrderLiveData() {
        mainScreenViewModel.activeOrderInfo.observe(viewLifecycleOwner) { activeOrderInfo ->
            if (activeOrderInfo.orderId.isNotEmpty()) {
                isCurrentOrder = true
                mainScreenViewModel.uiAction.postValue(MainScreenAction.OpenOrderScreen)
            } else isCurrentOrder = false
        }
    }

    /**
     * Shows the no-internet panel exactly while the connectivity flag is false.
     */
    private fun subscribeInternetConnectedLiveData() {
        mainScreenViewModel.isInternetConnected.observe(viewLifecycleOwner) { isInternetConnected ->
            binding.noInternetPanel.visibility =
                if (isInternetConnected) View.GONE else View.VISIBLE
        }
    }

    /**
     * Order of steps: the start screen is requested first. Then a pending deeplink order either
     * builds a route, or, when there is none, the subscription deeplink and the saved camera
     * position are handled. The bottom-sheet polling loop starts last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainScreenViewModel.uiAction.postValue(MainScreenAction.OpenStartScreen)
        checkNeedShowAlertNewCorporateRate()
        subscribePaymentMethod()
        getDeeplink()
        // Only a deeplink with no current order takes the route branch. Otherwise the saved camera
        // position is restored.
        if (hasDeeplinkOrder()) setDeeplinkRoute()
        else {
            openSubscriptionsFragment()
            setCameraLastPosition()
        }
        startJobUpdateStateBottomSheet()
    }

    /**
     * Cancels any earlier loop first, so at most one poller applies bottom-sheet states.
     */
    private fun startJobUpdateStateBottomSheet() {
        jobUpdateStateBottomSheet?.cancel()
        jobUpdateStateBottomSheet = lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            while (true) {
                // Takes a snapshot of the pending state before switching to the main thread, so
                // the check below can tell whether a newer state arrived in the meantime.
                stateForBottomSheet?.let { state ->
                    withContext(Dispatchers.Main) {
                        bottomSheetWorker.setState(state)
                        // The slot is cleared only when it still holds the state just applied.
                        // Example: state A is being applied and a render writes B during setState.
                        // B !== A, so B stays pending and is applied about 300 ms later.
                        if (stateForBottomSheet === state) stateForBottomSheet = null
                    }
                }
                delay(300)
            }
        }
    }

    /**
     * Every non-null deeplink that arrives while no order is current becomes a CreateDeeplinkRoute
     * action and is cleared at once, so it is processed only once. setValue is used, so the action
     * is delivered synchronously on the main thread.
     */
    private fun getDeeplink() {
        (requireActivity() as MainActivity).deeplink.observe(viewLifecycleOwner) { deepLinkOrder ->
            if (deepLinkOrder != null && !isCurrentOrder) {
                mainScreenViewModel.uiAction.setValue(MainScreenAction.CreateDeeplinkRoute(deepLinkOrder))
                clearDeeplink()
            }
        }
    }

    /**
     * True only when the activity holds deeplink order data and no order is current.
     */
    private fun hasDeeplinkOrder(): Boolean {
        return (requireActivity() as MainActivity).getDeeplinkOrderData() != null && !isCurrentOrder
    }

    /**
     * Returns at once unless the activity reports that the deeplink asks for the subscription
     * screen.
     */
    private fun openSubscriptionsFragment() {
        if (!(requireActivity() as MainActivity).checkDeeplinkNeedOpenSubscription()) return
        lifecycleScope.launch(Dispatchers.Main) {
            val liveData = mainScreenViewModel.getMediatorSelectedPaymentMethod()
            // The observer stays registered, but this flag makes it act only on its first
            // emission. Later payment-method updates are ignored here.
            var isHandled = false
            liveData.observe(viewLifecycleOwner) { paymentMethodWrapper ->
                if (isHandled) return@observe
                isHandled = true
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.UpdatePaymentMethod(
                        paymentMethodWrapper
                    )
                )
                clearDeeplink()
                paymentMethodsWrapper = paymentMethodWrapper
                val subscriptionList =
                    paymentMethodWrapper?.listPaymentMethods?.filterIsInstance<Subscription>()
                // The trip count comes from the first Subscription in the list. Example:
                // subscriptions with 10 and 5 trips give 10; no subscriptions, or a null wrapper,
                // give 0.
                val tripCount = if (!subscriptionList.isNullOrEmpty()) {
                    subscriptionList.first().totalTripsCount
                } else 0
                mainScreenViewModel.uiAction.setValue(
                    MainScreenAction.OpenBuySubscriptionScreen(
                        tripCount
                    )
                )
            }
        }
    }

    /**
     * Reads the deeplink data, then clears it before dispatching SaveDeeplinkRoute, so the same
     * deeplink is not consumed twice.
     */
    private fun setDeeplinkRoute() {
        val deepLinkOrderData = (requireActivity() as MainActivity).getDeeplinkOrderData()
        clearDeeplink()
        deepLinkOrderData?.let { deepLink ->
            mainScreenViewModel.uiAction.setValue(MainScreenAction.SaveDeeplinkRoute(deepLink))
        }
    }

    private fun clearDeeplink() {
        (requireActivity() as MainActivity).clearDeeplink()
    }

    /**
     * On each selected-payment emission, the change is forwarded as an action and the wrapper is
     * stored. When the current uiState is Data, a coroutine runs subscribePaymentMethods with it
     * and then queues that same state for the bottom sheet.
     */
    private fun subscribePaymentMethod() {
        lifecycleScope.launch(Dispatchers.Main) {
            val liveData = mainScreenViewModel.getMediatorSelectedPaymentMethod()
            liveData.observe(viewLifecycleOwner) { paymentMethodWrapper ->
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.UpdatePaymentMethod(
                        paymentMethodWrapper
                    )
                )
                paymentMethodsWrapper = paymentMethodWrapper
                val uiState = mainScreenViewModel.uiState.value
                if (uiState is MainScreenState.Data) {
                    lifecycleScope.launch {
                        subscribePaymentMethods(uiState, paymentMethodWrapper)
                        // The state is queued only after subscribePaymentMethods returns, because
                        // the assignment follows it in the same coroutine.
                        stateForBottomSheet = BottomSheetState.BottomSheetStateData(uiState)
                    }
                }
            }
        }
    }

    /**
     * The receiver is registered here and unregistered in onPause, so connectivity broadcasts
     * reach this fragment only while it is resumed. SOFT_INPUT_ADJUST_NOTHING keeps the keyboard
     * from resizing the map layout.
     */
    override fun onResume() {
        val activity = requireActivity()
        super.onResume()
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        activity.registerReceiver(internetConnectionBroadcastReceiver, intentFilter)
        internetConnectionBroadcastReceiver.internetDisabledListener = this
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    /**
     * The listener is detached before unregistering, which pairs with the registration in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        internetConnectionBroadcastReceiver.internetDisabledListener = null
        requireActivity().unregisterReceiver(internetConnectionBroadcastReceiver)
    }

    /**
     * The camera loop was launched in GlobalScope and is not stopped by the view lifecycle, so it
     * is cancelled before the view goes away.
     */
    override fun onDestroyView() {
        jobUpdateCameraState?.cancel()
        jobUpdateCameraState = null
        super.onDestroyView()
    }

    /**
     * Turns the two toggle callbacks into view-model actions. The worker itself only knows about
     * the binding and this listener.
     */
    private fun initSubscribeToggleWorker() {
        val listener = object : SubscribeToggleWorker.ToggleWorkerListener {
            override fun selectSubscribeForPayment() {
                mainScreenViewModel.uiAction.postValue(MainScreenAction.SetSubscribePaymentMethod)
            }

            override fun openBuySubscriptionScreen(balanceSubscribe: Int) {
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.OpenBuySubscriptionScreen(
                        balanceSubscribe
                    )
                )
            }
        }
        subscribeToggleWorker = SubscribeToggleWorker(binding, listener)
    }

    /**
     * A one-shot flag. When it is set, it is reset to false before the dialog is shown, so the
     * alert appears once for each time the flag is raised. A missing key counts as false.
     */
    private fun checkNeedShowAlertNewCorporateRate() {
        val spAlertFlag: SharedPreferences =
            requireActivity().getSharedPreferences("SHARED_NAME_ALERT_FLAG", Context.MODE_PRIVATE)
        val isShowAlertNewCorporateRate: Boolean =
            spAlertFlag.getBoolean("IS_SHOW_ALERT_KEY", false)
        if (isShowAlertNewCorporateRate) {
            spAlertFlag.edit().putBoolean("IS_SHOW_ALERT_KEY", false).apply()
            showAlertNewCorporateRate()
        }
    }

    private fun showAlertNewCorporateRate() {
        val newCorporateRateDialogFragment = NewCorporateRateDialogFragment.newInstance()
        newCorporateRateDialogFragment.show(
            requireActivity().supportFragmentManager,
            "ALERT_NEW_RATE"
        )
    }

    private fun initIslandRenderWorker() {
        islandRenderWorker = IslandRenderWorker(binding, requireContext())
    }

    private fun initChipsRenderWorker() {
        chipsRenderWorker = ChipsRenderWorker(binding, requireContext())
    }

    /**
     * When no style path can be produced, the map keeps its default style.
     */
    private fun setMapViewStyle() {
        getPathForStyleFileTwoGis()?.let { pathForStyleFileTwoGis ->
            val styleFileTwoGis = File(pathForStyleFileTwoGis)
            binding.mapView.mapOptions.styleFile = styleFileTwoGis
        }
    }

    /**
     * The map view is added as a lifecycle observer so it follows the fragment lifecycle. Inside
     * the callback, mapObjectManager must exist before initMapViewHelper, which takes it. The
     * camera loop and the tap callback are attached after the location source.
     */
    private fun initMap() {
        lifecycle.addObserver(binding.mapView)
        binding.mapView.getMapAsync { readyMap ->
            map = readyMap
            mapObjectManager = MapObjectManager(readyMap)
            initMapViewHelper(readyMap)
            addLocationMapObjectSource()
            connectMapCameraState()
            addObjectTappedForMapView()
            moveCameraToCurrentPosition()
        }
    }

    private fun initMapViewHelper(readyMap: ru.alneria.sdk.map.Map) {
        mapViewHelper = MapViewHelper(readyMap, mapObjectManager, requireContext())
    }

    /**
     * Passes the tapped object's userData on. Only city markers react to it.
     */
    private fun addObjectTappedForMapView() {
        binding.mapView.addObjectTappedCallback { mapObjectTapEvent ->
            val mapObjectTapped = mapObjectTapEvent.item.item
            val userData = mapObjectTapped.userData
            checkTappedObjectIsCityMarker(userData)
        }
    }

    /**
     * Tries the device location for about five seconds. Without a location, a single known city
     * centres the map on that city, and two or more cities frame all of them. With no city list
     * nothing moves. The work starts on IO.
     */
    internal fun moveCameraToCurrentPosition() {
        lifecycleScope.launch(Dispatchers.IO) {
            val currentPosition = tryFindCurrentPosition()
            if (currentPosition != null) {
                setPositionOnMap(currentPosition)
            } else {
                val cities = App.instance?.cities
                if (cities != null && cities.size == 1) {
                    val city = cities.first()
                    focusMapOnCityCenter(city)
                } else if (cities != null && cities.size >= 2) {
                    // Camera fitting is switched to Main. The single-city path needs no switch,
                    // because setPositionOnMap starts its own main-thread coroutine.
                    withContext(Dispatchers.Main) { focusMapOnAllSupportedZones(cities) }
                }
            }
        }
    }

    private fun focusMapOnCityCenter(city : City) {
        val geoPointCity = GeoPoint(city.cityCenterLatitude, city.cityCenterLongitude)
        setPositionOnMap(geoPointCity)
    }

    /**
     * Each city centre becomes a point geometry. calcPosition fits the combined geometry into the
     * camera with 100 padding on every side, and the camera moves only when a position is
     * returned.
     */
    private fun focusMapOnAllSupportedZones(cities: List<City>? ) {
        val geoPointCityList = mutableListOf<Geometry>()
        cities?.forEach { city ->
            val geoPoint = GeoPoint(city.cityCenterLatitude, city.cityCenterLongitude)
            val geometryPoint = PointGeometry(geoPoint)
            geoPointCityList.add(geometryPoint)
        }
        val complexGeometry = ComplexGeometry(geoPointCityList)
        val position: ru.alneria.sdk.map.CameraPosition? =
            map?.camera?.let { calcPosition(it, complexGeometry, Padding(100, 100, 100, 100)) }
        if (position != null) {
            map?.camera?.move(position)
        }
    }

    /**
     * Polls the app-wide position up to five times (i = 0..4) with a one-second delay after each
     * miss, then returns null. Example: a location that appears after 2.5 s is picked up on the
     * fourth check.
     */
    private suspend fun tryFindCurrentPosition(): GeoPoint? {
        for (i in 0..4) {
            val lastLocation = App.instance?.liveDataCurrentPosition?.value?.lastLocation
            if (lastLocation != null) {
                return GeoPoint(lastLocation.latitude, lastLocation.longitude)
            } else {
                delay(1000)
            }
        }
        return null
    }

    /**
     * Always uses zoom 14. It also stores the point as the last location and updates the island's
     * right button, on the main thread.
     */
    private fun setPositionOnMap(geoPoint: GeoPoint) {
        lifecycleScope.launch(Dispatchers.Main) {
            map?.camera?.move(ru.alneria.sdk.map.CameraPosition(geoPoint, Zoom(14f)))
            mapViewHelper?.saveLastLocation(geoPoint)
            islandRenderWorker.changeRightButton()
        }
    }

    /**
     * Only Bundle userData whose MARKER_TYPE is MARKER_TYPE_CITY moves the camera, to the stored
     * latitude and longitude at zoom 14. Any other tap is ignored.
     */
    private fun checkTappedObjectIsCityMarker(data: Any?) {
        if (data is Bundle) {
            val markerType = data.getString("MARKER_TYPE", "")
            if (markerType == "MARKER_TYPE_CITY") {
                val cameraPosition =
                    GeoPoint(data.getDouble("MARKER_CITY_LAT_KEY"), data.getDouble("MARKER_CITY_LON_KEY"))
                map?.camera?.move(ru.alneria.sdk.map.CameraPosition(cameraPosition, Zoom(14f)))
            }
        }
    }

    /**
     * Checks the camera every 100 ms. It acts only when the state has changed and the route-entry
     * fragment is open. FREE reports the resting position; BUSY and FLY start the moving
     * animation. Any other state only updates lastCameraState.
     */
    private fun connectMapCameraState() {
        jobUpdateCameraState = GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                val cameraState = map?.camera?.state
                if (cameraState != lastCameraState && currentOpenFragment is EnterRouteBottomFragment) {
                    when (map?.camera?.state) {
                        CameraState.FREE -> {
                            cameraStopMoving()
                        }
                        CameraState.BUSY -> {
                            cameraStartMoving()
                        }

                        CameraState.FLY -> {
                            cameraStartMoving()
                        }
                        else -> {}
                    }
                    // A null state, for example before the map exists, is recorded as
                    // FOLLOW_POSITION.
                    lastCameraState = cameraState ?: CameraState.FOLLOW_POSITION
                }
                delay(100)
            }
        }
    }

    /**
     * Posts the current camera position as the new marker point. It does nothing when the map or
     * its position is missing.
     */
    private fun cameraStopMoving() {
        var cameraPosition = map?.camera?.position
        cameraPosition?.let {
            mainScreenViewModel.uiAction.postValue(
                MainScreenAction.SetNewPositionMarker(
                    it
                )
            )
        }
    }

    /**
     * Each state refreshes the connectivity flag and rebuilds the island and chip listeners. Data
     * goes to subscribeLiveState, which renders the chips, the island and the open fragment.
     */
    private fun subscribeLiveData() {
        // Apart from Data, each state type triggers one side effect: a camera move that keeps the
        // current zoom, an analytics event, or restoring the saved camera position.
        mainScreenViewModel.uiState.observe(viewLifecycleOwner) { state ->
            mainScreenViewModel.isInternetConnected.value =
                App.instance?.isConnected == true
            setClickableIslandAndChips(state)
            if (state is MainScreenState.Data) {
                lifecycleScope.launch(Dispatchers.Main) { subscribeLiveState(state) }
            } else if (state is MainScreenState.MoveCamera) {
                moveCameraToPoint(state.startLat, state.startLon)
            } else if (state is MainScreenState.SendGeoZoneName) {
                YandexMetricaProfilesAndEvents().sendGeoZoneName(state.geoZoneName)
            } else if (state is MainScreenState.SendCityName) {
                YandexMetricaProfilesAndEvents().sendCity(state.cityName)
            } else if(state is MainScreenState.LastPosition) {
                setCameraLastPosition()
            }
        }
    }

    /**
     * A null list means there is nothing to report. Otherwise the points-not-ready alert action is
     * sent synchronously.
     */
    internal fun checkNeedShowAlertPointNotReady(pointList: String?) {
        if (pointList == null) return
        mainScreenViewModel.uiAction.setValue(MainScreenAction.ShowAlertPointsNotReady(pointList))
    }


    private fun subscribeDebtData() {
        App.instance?.debt?.observe(viewLifecycleOwner) { debt ->
            setVisibleDebtPanel(debt)
        }
    }

    /**
     * The debt arrives as text. Example: "12.50" shows the panel and sets hasDebt. "0", "-3", or a
     * string that does not parse hide the panel and clear the flag.
     */
    private fun setVisibleDebtPanel(debt: String) {
        try {
            val debtDouble = debt.toDouble()
            if (debtDouble > 0) {
                hasDebt = true
                binding.debtInfoPanel.visibility = View.VISIBLE
            } else {
                hasDebt = false
                binding.debtInfoPanel.visibility = View.GONE
            }
        } catch (e: Exception) {
            hasDebt = false
            binding.debtInfoPanel.visibility = View.GONE
        }
    }

    /**
     * The marker is hidden and the bottom-sheet state queued right away. Map drawing and the
     * island's left icon follow in a main-thread coroutine.
     */
    internal fun renderOrderScreen(state: MainScreenState.Data) {
        setVisibleMarker(false, state)
        stateForBottomSheet = BottomSheetState.BottomSheetStateData(state)
        lifecycleScope.launch(Dispatchers.Main) {
            binding.containerBottomFragment.bottomFragmentContainer.visibility = View.VISIBLE
            mapViewHelper?.renderState(MapViewState.MapViewStateData(state))
            val drawable = setLeftIconInIslandForOrderScreen(state)
            binding.containerBottomFragment.startRouteInclude.buttonIcon.setImageDrawable(drawable)
        }
    }

    /**
     * More than one active order gives the profile icon. An accepted intercity order gives the
     * back arrow. Everything else gives the profile icon. Example: two active orders show the
     * profile icon even when the current order is an accepted intercity one. A null order list
     * counts as not multi-order.
     */
    private fun setLeftIconInIslandForOrderScreen(state: MainScreenState.Data) : Drawable? {
        val isMultiOrder = state.currentOrders?.orders?.filter { it.isActive }.let { activeOrderList ->
            (!activeOrderList.isNullOrEmpty()) && activeOrderList.size > 1
        }
        val icon = when {
            isMultiOrder -> R.drawable.ic_burger_profile
            state.order?.order?.orderType == "intercity"
                    && state.order.orderStatus == "accepted" -> R.drawable.ic_left
            else -> R.drawable.ic_burger_profile
        }
        return ResourcesCompat.getDrawable(
            this.resources,
            icon,
            null
        )
    }

    /**
     * Shows the bottom container, draws the map state, records the open fragment, hides the centre
     * marker and queues the bottom sheet, all on the main thread.
     */
    internal fun renderRouteSelectionScreen(state: MainScreenState.Data) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.containerBottomFragment.bottomFragmentContainer.visibility = View.VISIBLE
            mapViewHelper?.renderState(MapViewState.MapViewStateData(state))
            lastOpenFragment = state.currentOpenFragment
            setVisibleMarker(false, state)
            stateForBottomSheet = BottomSheetState.BottomSheetStateData(state)
        }
    }

    /**
     * Same steps as the route-selection render, plus the back-arrow icon on the island's left
     * button.
     */
    internal fun renderOrderCreationScreen(state: MainScreenState.Data) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.containerBottomFragment.bottomFragmentContainer.visibility = View.VISIBLE
            mapViewHelper?.renderState(MapViewState.MapViewStateData(state))
            lastOpenFragment = state.currentOpenFragment
            setVisibleMarker(false, state)
            stateForBottomSheet = BottomSheetState.BottomSheetStateData(state)
            islandRenderWorker.setIconArrowBackForLeftButtonInIsland()
        }
    }

    /**
     * Same as the order-creation render: container shown, map drawn, marker hidden, sheet queued,
     * back arrow set.
     */
    internal fun renderScreenRouteDetailsFragment(state: MainScreenState.Data) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.containerBottomFragment.bottomFragmentContainer.visibility = View.VISIBLE
            mapViewHelper?.renderState(MapViewState.MapViewStateData(state))
            lastOpenFragment = state.currentOpenFragment
            setVisibleMarker(false, state)
            stateForBottomSheet = BottomSheetState.BottomSheetStateData(state)
            islandRenderWorker.setIconArrowBackForLeftButtonInIsland()
        }
    }

    /**
     * Runs directly instead of in a coroutine, so it touches views on the caller's thread.
     */
    internal fun renderCorpCargoScreen(state: MainScreenState.Data) {
        binding.containerBottomFragment.bottomFragmentContainer.visibility = View.VISIBLE
        mapViewHelper?.renderState(MapViewState.MapViewStateData(state))
        lastOpenFragment = state.currentOpenFragment
        setVisibleMarker(false, state)
        stateForBottomSheet = BottomSheetState.BottomSheetStateData(state)
        islandRenderWorker.setIconArrowBackForLeftButtonInIsland()
    }

    /**
     * Moves to moveCameraPoint while keeping the current zoom, or 14 when none is known. The
     * centre marker is shown only while the map shows polygons, and the marker drops back to rest
     * because the camera is not being dragged.
     */
    internal fun renderBottomScreenEnterRouteBottomFragment(state: MainScreenState.Data) {
        lifecycleScope.launch(Dispatchers.Main) {
            lastOpenFragment = state.currentOpenFragment
            state.moveCameraPoint?.let { geoPoint ->
                map?.camera?.move(
                    ru.alneria.sdk.map.CameraPosition(
                        geoPoint, this@MainScreenFragment.map?.camera?.position?.zoom ?: Zoom(14f)
                    )
                )
            }
            stateForBottomSheet = BottomSheetState.BottomSheetStateData(state)
            mapViewHelper?.renderState(MapViewState.MapViewStateData(state))
            setIconMarkerCenter(state = state)
            animationMarkerStopMoving()
            setVisibleMarker(isVisible = state.mapViewState is MapViewState.ShowPolygons, state = state)
            islandRenderWorker.resetIconRightButton()
        }
    }

    /**
     * Rebuilds every island and chip listener on each state, so the buttons always act on the
     * newest state.
     */
    private fun setClickableIslandAndChips(state: MainScreenState){
        setClickListenerForLeftIslandButton(state)
        setClickListenerForCenterIsland(state)
        setClickListenerForRightIsland()
        setClickListenerForChips()
    }

    /**
     * A null orderId is ignored. An active chip clears the hiking route and posts the matching
     * order from the app's current orders. If no order matches, empty strings are posted, and the
     * active-order observer then clears isCurrentOrder. An inactive chip opens the prebooking
     * dialog.
     */
    private fun setClickListenerForChips() {
        chipsRenderWorker.adapterChips.onClickListener = object :
            ChipsAdapter.OnClickListener {
            override fun onClickListener(orderId: String?, active: Boolean, orderStatus: String?) {
                if(orderId == null) return
                if (active) {
                    mainScreenViewModel.saveHikingRoute(null)
                    val currentOrder = App.instance?.currentOrders?.orders?.find {
                        it.orderId == orderId
                    }
                    mainScreenViewModel.activeOrderInfo.postValue(ActiveOrderInfo(currentOrder?.orderId ?: "",
                        currentOrder?.apiUrl ?: "", currentOrder?.orderStatus ?: ""))
                } else {
                    PrebookingScreenDialogFragment.newInstance(orderId)
                        .show(requireActivity().supportFragmentManager, "PreBooking")
                }
            }
        }
    }

    /**
     * On route entry, chelnok mode or an active map search picks the cancel-start, cancel-finish
     * or profile action. The profile action is used when both flags or neither flag are set. Other
     * modes without a map search go back to chelnok. Fragments not listed keep their previous
     * listener.
     */
    private fun setClickListenerForLeftIslandButton(state: MainScreenState) {
        when (state) {
            is MainScreenState.Data -> {
                val currentFragment = state.currentOpenFragment
                when {
                    currentFragment is EnterRouteBottomFragment -> {
                        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CHELNOK
                            || state.isSearchStartInMap
                            || state.isSearchFinishInMap
                        ) {
                            when {
                                state.isSearchStartInMap && !state.isSearchFinishInMap -> {
                                    islandRenderWorker.setOnClickListenerForLeftButton {
                                        clickCancelSearchStartInMapIsSaveFalse()
                                    }
                                }
                                !state.isSearchStartInMap && state.isSearchFinishInMap -> {
                                    islandRenderWorker.setOnClickListenerForLeftButton {
                                        clickCancelSearchFinishInMapIsSaveFalse()
                                    }
                                }
                                else -> {
                                    islandRenderWorker.setOnClickListenerForLeftButton {
                                        clickOpenProfile()
                                    }
                                }
                            }
                        } else {
                            islandRenderWorker.setOnClickListenerForLeftButton { clickBackFromCorpToChelnok() }
                        }
                    }
                    currentFragment is RouteSelectionScreen -> {
                        islandRenderWorker.setOnClickListenerForLeftButton { clickCancelSelectRoute() }
                    }
                    (currentFragment is RouteDetailsFragment
                            || currentFragment is IntercityRouteDetailsFragment
                            || currentFragment is CorpCargoDetailsBottomFragment
                            || currentFragment is OrderCreationScreen
                            ) -> {
                        islandRenderWorker.setOnClickListenerForLeftButton { clickCancelMakeOrder() }
                    }
                    currentFragment is OrderScreenFragment -> {
                        setClickLeftButtonOnOrderScreen(state)
                    }
                    currentFragment is IntercityDateTimeSlotsFragment -> {
                        if (state.isLoading) {
                            islandRenderWorker.setOnClickListenerForLeftButton {
                                clickEmpty()
                            }
                        } else {
                            islandRenderWorker.setOnClickListenerForLeftButton { clickBackFromIntercityDateTimeSlots() }
                        }
                    }
                }
                // The left button stays unclickable while the state is loading, whatever listener
                // was set.
                islandRenderWorker.setClickableLeftButton(!state.isLoading)
            }
            is MainScreenState.Loading -> {
                islandRenderWorker.setOnClickListenerForLeftButton { clickEmpty() }
            }
            else -> {}
        }
    }

    /**
     * Uses the same rule as the left-icon choice, so icon and action match: the back arrow closes
     * the order fragment; otherwise the profile opens.
     */
    private fun setClickLeftButtonOnOrderScreen(state: MainScreenState.Data) {
        val isMultiOrder = state.currentOrders?.orders?.filter { it.isActive }.let { activeOrderList ->
            (!activeOrderList.isNullOrEmpty()) && activeOrderList.size > 1
        }
        when {
            isMultiOrder -> islandRenderWorker.setOnClickListenerForLeftButton { clickOpenProfile() }
            state.order?.order?.orderType == "intercity"
                    && state.order.orderStatus == "accepted" ->
                islandRenderWorker.setOnClickListenerForLeftButton { closeOrderFragment() }
            else -> islandRenderWorker.setOnClickListenerForLeftButton { clickOpenProfile() }
        }
    }

    internal fun closeOrderFragment() {
        mainScreenViewModel.uiAction.postValue(MainScreenAction.CloseOrderFragment)
    }

    /**
     * On route entry with no map search: no polygon moves the camera to the city, a number of
     * fixed points other than one opens address search, and exactly one point does nothing. During
     * a map search, having no changeable address while polygons are shown and a city is selected
     * moves the camera back to the city. Otherwise the picked point is confirmed.
     */
    private fun setClickListenerForCenterIsland(state: MainScreenState) {
        when (state) {
            is MainScreenState.Data -> {
                val currentFragment = state.currentOpenFragment
                when (currentFragment) {
                    is EnterRouteBottomFragment -> {
                        when {
                            !state.isSearchFinishInMap && !state.isSearchStartInMap -> {
                                when {
                                    // out zone
                                    state.polygon == null -> {
                                        islandRenderWorker.setOnClickListenerForCenterIsland {
                                            moveCameraToNearestPolygon(
                                                selectedCity = state.selectCity,
                                                isSearchStartInMap = state.isSearchStartInMap,
                                                isSearchFinishInMap = state.isSearchFinishInMap,
                                                appMode = state.appMode
                                            )
                                        }
                                    }
                                    // multi fixed point
                                    state.listFixedPoints.size != 1 -> {
                                        islandRenderWorker.setOnClickListenerForCenterIsland {
                                            clickOpenSearchBottomSheetIsStartTrue()
                                        }
                                    }
                                    // one fixed point
                                    else -> {
                                        islandRenderWorker.setOnClickListenerForCenterIsland {}
                                    }
                                }
                            }
                            state.isSearchFinishInMap && !state.isSearchStartInMap -> {
                                when {
                                    // run back
                                    state.finishAddressChangeable == null
                                            && state.mapViewState is MapViewState.ShowPolygons
                                            && state.selectCity != null -> {
                                        islandRenderWorker.setOnClickListenerForCenterIsland {
                                            moveCameraToNearestPolygon(
                                                selectedCity = state.selectCity,

                                                isSearchStartInMap = state.isSearchStartInMap,
                                                isSearchFinishInMap = state.isSearchFinishInMap,
                                                appMode = state.appMode
                                            )
                                        }
                                    }
                                    // point selection
                                    else -> {
                                        islandRenderWorker.setOnClickListenerForCenterIsland {
                                            clickCancelSearchFinishInMapIsSaveTrue()
                                        }
                                    }
                                }
                            }
                            else -> {
                                when {
                                    // run back
                                    state.startAddressChangeable == null
                                            && state.mapViewState is MapViewState.ShowPolygons
                                            && state.selectCity != null -> {
                                        islandRenderWorker.setOnClickListenerForCenterIsland {
                                            moveCameraToNearestPolygon(
                                                selectedCity = state.selectCity,

                                                isSearchStartInMap = state.isSearchStartInMap,
                                                isSearchFinishInMap = state.isSearchFinishInMap,
                                                appMode = state.appMode
                                            )
                                        }
                                    }
                                    // point selection
                                    else -> {
                                        islandRenderWorker.setOnClickListenerForCenterIsland {
                                            clickCancelSearchStartInMapIsSaveTrue()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is RouteDetailsFragment -> {
                        islandRenderWorker.setOnClickListenerForCenterIsland {
                            clickEmpty()
                        }
                    }
                    is OrderScreenFragment -> {
                        islandRenderWorker.setOnClickListenerForCenterIsland {
                            clickEmpty()
                        }
                    }
                    is CorpCargoDetailsBottomFragment -> {
                        islandRenderWorker.setOnClickListenerForCenterIsland {
                            clickEmpty()
                        }
                    }
                }
            }
            is MainScreenState.Loading -> {
                islandRenderWorker.setOnClickListenerForCenterIsland { clickEmpty() }
            }
            else -> {
            }
        }
    }

    /**
     * The debounce window is 2000 ms when permission is granted but location services are off, and
     * 500 ms otherwise. It is computed once, when the listener is installed. The click checks
     * permission and services again before acting.
     */
    private fun setClickListenerForRightIsland() {
        val delayClick = if (isFineLocationPermissionGranted() && !locationServiceEnabled()) 2000L else 500L
        islandRenderWorker.setOnClickListenerForRightButton(object : DebouncedOnClickListener(delayClick) {
            override fun onDebouncedClick(v: View) {
                if (!isFineLocationPermissionGranted()) {
                    showAlertNeedGrantPermission()
                } else if (!locationServiceEnabled()) {
                    showLocationSetting()
                } else {
                    moveCameraLocation()
                }
            }
        })
    }

    /**
     * The confirm click posts the permission request, reinstalls the right-button listener so its
     * debounce window is computed again, and cancels the dialog.
     */
    internal fun showAlertNeedGrantPermission() {
        val confirmBottomDialogFragment: ConfirmBottomDialogFragment =
            ConfirmBottomDialogFragment.newInstance(ALERT_NEED_GRANT_PERMISSION)
        confirmBottomDialogFragment.setListener(object :
            ConfirmBottomDialogFragment.ClickButtonListener {
            override fun click() {
                mainScreenViewModel.uiAction.postValue(MainScreenAction.ShowNeedGrantLocationPermission)
                setClickListenerForRightIsland()
                confirmBottomDialogFragment.dialog?.cancel()
            }
        })
        confirmBottomDialogFragment.show(
            requireActivity().supportFragmentManager,
            "ALERT_NEED_GRANT_PERMISSION"
        )
    }

    internal fun isFineLocationPermissionGranted(): Boolean {
        return ((ContextCompat.checkSelfPermission(requireActivity().applicationContext,
            ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Builds a high-accuracy, one-second request only so the settings client can check the device
     * location settings. setAlwaysShow forces the prompt.
     */
    internal fun showLocationSetting() {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY,1_000)
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(1_000)
            .setMaxUpdateDelayMillis(1_000)
            .build()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .setAlwaysShow(true)
        LocationServices
            .getSettingsClient(requireActivity())
            .checkLocationSettings(builder.build())
            .addOnCompleteListener {
                try {
                    it.getResult(ApiException::class.java)
                } catch (e: ApiException) {
                    e.printStackTrace()
                    when (e.statusCode) {
                        // When the settings can be resolved, the system dialog is started from the
                        // activity with request code 101.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            val resolvableApiException = e as ResolvableApiException
                            resolvableApiException.startResolutionForResult(
                                requireActivity(), 101
                            )
                        } catch (sendEx: IntentSender.SendIntentException) {
                            sendEx.printStackTrace()
                        }
                    }
                    // This status code is reported to the activity as LocationServiceUnavailable.
                    if(e.statusCode == 8502) {
                        (requireActivity() as MainActivity).setScreenStateError(
                            Failure.LocationServiceUnavailable
                        )
                    }
                }
            }
    }

    /**
     * True when either the GPS provider or the network provider is enabled. An exception from a
     * provider check counts as disabled.
     */
    internal fun locationServiceEnabled(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false

        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (_: Exception) {}

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (_: Exception) {}

        return gpsEnabled || networkEnabled
    }

    private var lastOpenFragment: Fragment? = null
    /**
     * Sets the profile icon and action on the left button and a check-mark icon with no action on
     * the right, then queues the state for the bottom sheet.
     */
    internal fun renderPreBookingScreen(state: MainScreenState.Data) {
        lifecycleScope.launch(Dispatchers.Main) {
            islandRenderWorker.setIconProfileForLeftButton()
            islandRenderWorker.setOnClickListenerForLeftButton { clickOpenProfile() }
            stateForBottomSheet = BottomSheetState.BottomSheetStateData(state)
            islandRenderWorker.setIconRightButtonCheckMark()
            islandRenderWorker.setOnClickListenerForRightButton(View.OnClickListener { clickEmpty() })
        }
    }

    /**
     * Only selectedCity is used. A null city leaves the camera where it is.
     */
    internal fun moveCameraToNearestPolygon(
        selectedCity: City?,
        isSearchStartInMap: Boolean,
        isSearchFinishInMap: Boolean,
        appMode: APP_MODE?
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            selectedCity?.let { city ->
                focusMapOnCityCenter(city)
            }
        }
    }

    /**
     * Taps on the debt panel open the debt screen, debounced to 500 ms.
     */
    private fun setClickListenerForDebtPanel() {
        binding.debtInfoPanel.setOnClickListener(object : DebouncedOnClickListener(500) {
            override fun onDebouncedClick(v: View) {
                DebtScreenFragment.newInstance()
                    .show(requireActivity().supportFragmentManager, "Debt")
            }
        })
    }

    private fun setIconMarkerCenter(state: MainScreenState.Data) {
        val idDrawable = getMarkerDrawable(state)
        binding.finishRouteMarker.setImageDrawable(
            requireContext().resources.getDrawable(
                idDrawable, null
            )
        )
    }

    /**
     * Branch order decides the icon. && binds tighter than ||. Example: no polygon in corporate
     * mode is out of zone even when an intercity polygon exists. With a polygon and a finish
     * search the icon is finish. Intercity mode with a polygon and no finish search gives
     * intercity. Everything else gives start.
     */
    private fun getMarkerDrawable(state: MainScreenState.Data) = when {
        state.polygon == null && state.appMode == APP_MODE.MODE_CORPORATE_TAXI
                || state.polygon == null && state.intercityPolygon == null -> R.drawable.ic_marker_out_of_zone
        state.isSearchFinishInMap -> R.drawable.ic_marker_finish
        state.appMode == APP_MODE.MODE_INTERCITY
                || state.polygon == null && state.intercityPolygon != null -> R.drawable.ic_marker_intercity
        else -> R.drawable.ic_marker_start
    }

    /**
     * A missing nearest point in corporate mode wins first and picks text by search direction.
     * Then come: outside both zones, outside the city zone with intercity options, outside the
     * city zone only. Inside a polygon the text is hidden.
     */
    private fun setVisibleTextMarker(state: MainScreenState.Data) {
        if (state.failure == Failure.NearestPointNotFound && App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
            if (state.isSearchFinishInMap) {
                showTextMarker(R.string.no_come_here)
            } else {
                showTextMarker(R.string.no_go_from_here)
            }
        } else if (state.polygon == null && state.intercityPolygon == null) {
            showTextMarker(R.string.no_go_from_here)
        } else if (state.polygon == null && state.intercityButtonInfo.isNotEmpty()) {
            showTextMarker(R.string.can_go_to_another_city)
        } else if (state.polygon == null) {
            showTextMarker(R.string.can_go_to_here)
        } else {
            hideTextMarker()
        }
    }

    /**
     * When the marker goes from hidden to visible and the camera has a position, that position is
     * reported at once. The view model then has a marker point even if the camera never moves.
     */
    private fun setVisibleMarker(isVisible: Boolean, state: MainScreenState.Data) {
        if(isVisible && binding.finishRouteMarker.visibility != VISIBLE && map?.camera?.position != null) {
            cameraStopMoving()
        }
        binding.finishRouteMarker.visibility = if (isVisible) VISIBLE else GONE
        binding.shadowMarker.visibility = if (isVisible) VISIBLE else GONE
        if (isVisible) {
            setVisibleTextMarker(state = state)
        } else {
            hideTextMarker()
        }
    }

    /**
     * Lifts the marker 16 dp (density × 16 px) in 100 ms. The animated value runs from 0 to 1, so
     * the shadow fades from 1 to 0.5. Example: halfway through, alpha is 1 − 0.25 = 0.75.
     */
    private fun animationMarkerStartMoving() {
        binding.finishRouteMarker.animate()
            .translationY(0 - requireContext().resources.displayMetrics.density * 16).setDuration(100)
            .setUpdateListener { animation ->
                binding.shadowMarker.alpha = 1f - (animation.animatedValue as Float / 2f)
            }.start()
    }

    /**
     * Brings the marker back to rest in 100 ms while the shadow rises from 0.5 to 1. This reverses
     * the start animation.
     */
    private fun animationMarkerStopMoving() {
        binding.finishRouteMarker.animate().translationY(0f).setDuration(100)
            .setUpdateListener { animation ->
                binding.shadowMarker.alpha = 0.5f + (animation.animatedValue as Float / 2f)
            }.start()
    }

    /**
     * Sets the text, then fades it in over 100 ms.
     */
    private fun showTextMarker(resString: Int) {
        binding.textMarker.setText(resString)
        binding.textMarker.animate().alpha(1f).setDuration(100).start()
    }

    private fun hideTextMarker() {
        binding.textMarker.animate().alpha(0f).setDuration(100).start()
    }

    /**
     * Called from the IO polling loop, so it switches to Main. The queued camera-moving sheet
     * state can still be replaced by a newer state before the next bottom-sheet tick.
     */
    private suspend fun cameraStartMoving() {
        withContext(Dispatchers.Main) {
            mainScreenViewModel.uiAction.postValue(MainScreenAction.CameraStartMoving)
            animationMarkerStartMoving()
            hideTextMarker()
            islandRenderWorker.setIslandState(IslandRenderWorker.IslandState.IslandLoading)
            stateForBottomSheet = BottomSheetState.BottomSheetStateStartCameraMoving
        }
    }

    /**
     * Coordinates are stored as Float and widened to Double. Absent keys read as 0.
     */
    private fun getLastGeoPoint(): GeoPoint? {
        if (sharedPreferencesLastLocation == null) {
            sharedPreferencesLastLocation = requireActivity().getSharedPreferences(
                "com.quatedor.mt.client.LAST_LOCATION", Context.MODE_PRIVATE
            )
        }
        val latitude =
            sharedPreferencesLastLocation?.getFloat("LAST_LOCATION_LAT_KEY", 0F)?.toDouble()
        val longitude =
            sharedPreferencesLastLocation?.getFloat("LAST_LOCATION_LNG_KEY", 0F)?.toDouble()
        return if (latitude != null && longitude != null) GeoPoint(latitude, longitude)
        else null
    }

    /**
     * Keeps the current zoom, or 14 when unknown. When the camera animation finishes, the resting
     * position is reported.
     */
    private fun moveCameraToPoint(lat: Double, lon: Double) {
        val geoPoint = GeoPoint(lat, lon)
        val zoom = map?.camera?.position?.zoom?.value ?: 14f
        val cameraPosition = ru.alneria.sdk.map.CameraPosition(geoPoint, Zoom(zoom))
        map?.camera?.move(cameraPosition)?.let { cameraAnimation ->
            cameraAnimation.onResult {
                cameraStopMoving()
            }
        }
    }

    /**
     * Does nothing when no location is known yet. Otherwise it centres on the location at the
     * current zoom, or at 14.
     */
    private fun moveCameraLocation() {
        val myLocation = App.instance!!.liveDataCurrentPosition.value?.lastLocation
        myLocation?.let { location ->
            val geoPoint = GeoPoint(location.latitude, location.longitude)
            val zoom = map?.camera?.position?.zoom?.value ?: 14f
            map?.camera?.move(CameraPosition(geoPoint, Zoom(zoom)))
        }
    }

    /**
     * Adds the user-location marker, which follows the satellite heading and moves smoothly.
     */
    private fun addLocationMapObjectSource() {
        val myLocationMapObjectSource = MyLocationMapObjectSource(
            App.instance!!.sdkContext,
            MyLocationDirectionBehaviour.FOLLOW_SATELLITE_HEADING,
            createSmoothMyLocationController()
        )
        map?.addSource(myLocationMapObjectSource)
    }

    /**
     * Writes to mapOptions instead of moving the camera, and only when a saved point exists, at
     * zoom 14.
     */
    private fun setCameraLastPosition() {
        val point = getLastGeoPoint()
        if (point != null) {
            binding.mapView.mapOptions.position = ru.alneria.sdk.map.CameraPosition(point, Zoom(14.0F))
        }
    }

    /**
     * The bottom-sheet worker is built from the behaviour of the container's linear layout,
     * together with the binding and the display metrics.
     */
    private fun setValueDisplayMetrics() {
        dp = requireContext().resources.displayMetrics.density
        display = requireContext().resources.displayMetrics
        bottomSheetWorker = BottomSheetWorker(
            bottomPanelBehaviour = BottomSheetBehavior.from(binding.containerBottomFragment.linearBehavior),
            binding = binding,
            displayMetrics = requireContext().resources.displayMetrics
        )
    }

    /**
     * The asset is copied into the cache once and reused after that. The whole asset is read into
     * a buffer sized by available(). On any failure the partial file is deleted and null is
     * returned.
     */
    private fun getPathForStyleFileTwoGis(): String? {
        val file: java.io.File = java.io.File(requireContext().cacheDir.toString() + "/map_style_two_gis.2gis")
        if (!file.exists()) {
            try {
                val inputStream: InputStream =
                    getResources().getAssets().open("pass_map_style_two_gis.2gis")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val outputStream = FileOutputStream(file)
                outputStream.write(buffer)
                outputStream.close()
                return file.getAbsolutePath()
            } catch (e: Exception) {
                file.delete()
                return null
            }
        } else {
            return file.getAbsolutePath()
        }
    }

    internal fun clickOpenProfile() {
        mainScreenViewModel.uiAction.postValue(MainScreenAction.OpenProfile)
    }

    internal fun clickCancelSelectRoute() {
        mainScreenViewModel.uiAction.postValue(MainScreenAction.CancelSelectRoute)
    }

    internal fun clickCancelMakeOrder() {
        mainScreenViewModel.uiAction.postValue(MainScreenAction.CancelMakeOrder)
    }

    /**
     * setValue delivers the action synchronously, so this must run on the main thread.
     */
    internal fun clickBackFromIntercityDateTimeSlots() {
        mainScreenViewModel.uiAction.setValue(MainScreenAction.CancelIntercityDateTimeSlotsScreen)
    }

    private fun clickBackFromCorpCargoDetails() {
        mainScreenViewModel.uiAction.setValue(MainScreenAction.CancelCorpCargoDetailsScreen)
    }


    internal fun clickCancelSearchFinishInMapIsSaveFalse() {
        mainScreenViewModel.uiAction.postValue(MainScreenAction.CancelSearchFinishInMap(false))
    }

    internal fun clickCancelSearchStartInMapIsSaveFalse() {
        mainScreenViewModel.uiAction.postValue(MainScreenAction.CancelSearchStartInMap(false))
    }

    internal fun clickCancelSearchFinishInMapIsSaveTrue() {
        mainScreenViewModel.uiAction.postValue(MainScreenAction.CancelSearchFinishInMap(true))
    }

    /**
     * Confirms the start point with the current camera centre. Nothing is sent before the map is
     * ready.
     */
    internal fun clickCancelSearchStartInMapIsSaveTrue() {
        map?.let { map ->
            mainScreenViewModel.uiAction.postValue(
                MainScreenAction.CancelSearchStartInMap(
                    true,
                    map.camera.position.point
                )
            )
        }
    }

    /**
     * Resets the global mode to chelnok and clears the corporate fixed points and corporate type
     * before posting ChangeMode.
     */
    internal fun clickBackFromCorpToChelnok() {
        App.instance!!.appModeWrapper.appMode = APP_MODE.MODE_CHELNOK
        App.instance!!.corpFixedPoints = null
        App.instance!!.appModeWrapper.corpType = null
        mainScreenViewModel.uiAction.postValue(
            MainScreenAction.ChangeMode(
                null,
                null,
                APP_MODE.MODE_CHELNOK
            )
        )
    }

    /**
     * An outstanding debt replaces address search with the debt screen.
     */
    internal fun clickOpenSearchBottomSheetIsStartTrue() {
        if (hasDebt) {
            DebtScreenFragment.newInstance()
                .show(requireActivity().supportFragmentManager, "Debt")
        } else {
            SearchBottomSheetFragment.newInstance(true)
                .show(requireActivity().supportFragmentManager, "search")
        }
    }

    companion object {
        fun newInstance() = MainScreenFragment()
    }

    /**
     * Called by the connectivity receiver. The assignment sets the value directly, so the
     * no-internet panel updates on the next dispatch.
     */
    override fun onInternetDisabled() {
        mainScreenViewModel.isInternetConnected.value = false
    }

    /**
     * A no-op used as the listener that disables island buttons.
     */
    internal fun clickEmpty() {}
}
