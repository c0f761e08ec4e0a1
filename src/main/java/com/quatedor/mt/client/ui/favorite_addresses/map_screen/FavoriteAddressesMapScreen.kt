/*
 * Shows a map where the user picks a favorite address by moving the camera under a marker, and
 * renders the view model's state into an island card. Once the map is ready, a polling coroutine
 * watches camera state changes. When movement starts it lifts the marker and notifies the view
 * model, and when movement stops it sends the camera position to the view model. Each observed
 * FavoriteAddressesMapState redraws the flipper page, zone polygons, title, address text, marker
 * icon and shimmer, then drops the marker back. The location button checks permission, then
 * location services, then moves to the current position, falling back to supported city centers.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen

import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FavoriteAddressesMapScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.workers.MapViewHelper
import com.quatedor.mt.client.ui.main_screen.workers.MapViewState
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.ALERT_NEED_GRANT_PERMISSION
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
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
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MyLocationDirectionBehaviour
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.createSmoothMyLocationController

/**
 * Timing values, in milliseconds, for the location request built in showLocationSetting.
 */
private const val MIN_UPDATE_INTERVAL_MILLIS = 1000L
/**
 * Used as the location button's debounce instead of DEBOUNCE_LOW when permission is granted but
 * location services are off.
 */
private const val DEBOUNCE_HIGH = 2000L
private const val REQUEST_CODE_LOCATION_SETTING = 101
private const val MAX_UPDATE_DELAY_MILLIS = 1000L
private const val INTERVAL_MILLIS = 1000L
/**
 * Child indices of islandFlipper: 1 shows the found-address page and 0 shows the out-of-zone page.
 */
private const val SHOW_ADDRESS_ISLAND_LAYOUT_NUMBER = 1
private const val OUT_OF_ZONE_ISLAND_LAYOUT_NUMBER = 0
/**
 * Polling period of connectMapCameraState, so a camera change is noticed up to this long after it
 * happens.
 */
private const val CAMERA_STATE_UPDATE_INTERVAL = 100L
private const val ANIMATION_DURATION = 100L
private const val DEBOUNCE_LOW = 500L

@AndroidEntryPoint
class FavoriteAddressesMapScreen :
    Hilt_FavoriteAddressesMapScreen(R.layout.favorite_addresses_map_screen) {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that span
     * throws a NullPointerException at !!.
     */
    private var _binding: FavoriteAddressesMapScreenBinding? = null
    private val binding: FavoriteAddressesMapScreenBinding get() = _binding!!

    /**
     * Kept so that showFoundAddress can tell whether the address TextSwitcher has a factory yet.
     */
    private var factoryStartFinishAddress: ViewSwitcher.ViewFactory? = null

    /**
     * Assigned in the getMapAsync callback, so reading it before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapObjectManager: MapObjectManager
    private var mapViewHelper: MapViewHelper? = null

    /**
     * Held so that onDestroyView can cancel the endless polling loop.
     */
    private var jobUpdateCameraState: Job? = null
    private var map: Map? = null
    private val viewModel: FavoriteAddressesMapViewModel by viewModels()
    /**
     * Last camera state the poll loop handled. It starts as FOLLOW_POSITION, so a first reading of
     * FREE, FLY or BUSY counts as a change.
     */
    private var lastCameraState: CameraState = CameraState.FOLLOW_POSITION

    /**
     * Computed once, when currentLocationClickListener is first built in onViewCreated. It is 2000
     * ms if fine location is granted but both providers are off, and 500 ms otherwise. Later
     * changes to permission or settings do not change it.
     */
    val debounce by lazy {
        val showLocationSettingAlert = isFineLocationPermissionGranted() && !locationServiceEnabled()
        if (showLocationSettingAlert) { DEBOUNCE_HIGH } else DEBOUNCE_LOW
    }

    private val currentLocationClickListener by lazy {
        object : DebouncedOnClickListener(debounce) { // защита от дабл клика
            override fun onDebouncedClick(v: View) {
                // The checks run in order: without permission the alert is shown even if services
                // are also off, and the camera moves only when both checks pass.
                when {
                    !isFineLocationPermissionGranted() -> showAlertNeedGrantPermission()
                    !locationServiceEnabled() -> showLocationSetting()
                    else -> moveCameraToCurrentPosition()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FavoriteAddressesMapScreenBinding.inflate(inflater, container, false)
        // Writes the style file into the map options right after inflation, before initMap
        // requests the map.
        setMapViewStyle()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initMap comes before the state observer, but the map arrives asynchronously. Until then,
        // the map-dependent steps in renderViewState reach a null mapViewHelper and draw nothing.
        initMap()
        setIslandCardClickListener()
        setBackButtonClickListener()
        setLocationButtonClickListener()
        initFactoryForTextSwitcherSearchFinishText()
        viewModel.getTempAddress()
        collectViewState()
    }

    private fun setLocationButtonClickListener() {
        binding.island.locationButton.setOnClickListener(currentLocationClickListener)
    }

    private fun setBackButtonClickListener() {
        binding.island.backButton.setOnClickListener(object: DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) { // каждые полсекунды для защиты от дабл клика
            override fun onDebouncedClick(v: View) {
                viewModel.onBackClick()
            }
        })
    }

    private fun setIslandCardClickListener() {
        binding.island.islandFlipper.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) { // каждые полсекунды для защиты от дабл клика
            override fun onDebouncedClick(v: View) {
                // Reads the state at click time. Out of zone, the camera moves to the selected
                // city's center; otherwise the found-address click goes to the view model.
                viewModel.viewState.value?.let {
                    if (it.isOutOfZone) {
                        moveCameraToCityCenter(it.selectedCity)
                    } else {
                        viewModel.onFoundAddressClick()
                    }
                }
            }
        })
    }

    private fun collectViewState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The observer is tied to viewLifecycleOwner, and every emitted state is rendered
                // in full.
                viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
                    renderViewState(viewState)
                }
            }
        }
    }

    internal fun renderViewState(viewState: FavoriteAddressesMapState) {
        // A failure is forwarded on every render for as long as it stays in the state. The reducer
        // removes it only on ResetError.
        viewState.failure?.let {
            viewModel.onError(failure = it)
        }
        switchViewFlipper(viewState.isOutOfZone)
        showPolygonsOrCities(viewState.lastListGeoPoints)
        showAddressType(viewState.addressType)
        showFoundAddress(viewState)
        showMarkerAndText(viewState.isOutOfZone)
        setShimmer(viewState.isLoading)
        // Runs on every render, so the marker drops back to rest with full shadow whenever a new
        // state arrives, including after cameraStartMoving lifted it.
        animationMarkerStopMoving()
    }

    private fun switchViewFlipper(isOutOfZone: Boolean) {
        val newDisplayChild = if (isOutOfZone) OUT_OF_ZONE_ISLAND_LAYOUT_NUMBER else SHOW_ADDRESS_ISLAND_LAYOUT_NUMBER
        val flipper = binding.island.islandFlipper
        // Skips the assignment when the page is already shown, so repeated renders with the same
        // zone flag leave the flipper alone.
        if (flipper.displayedChild != newDisplayChild) {
            flipper.displayedChild = newDisplayChild
        }
    }

    private fun showPolygonsOrCities(lastListGeoPoints: List<List<GeoPoint>>) {
        // mapViewHelper is null until getMapAsync delivers the map, so states rendered before that
        // draw no polygons.
        mapViewHelper?.showPolygonsOrCities(MapViewState.ShowPolygons(lastListGeoPoints))
    }

    private fun setShimmer(isLoading: Boolean) {
        val shimmerLayout = binding.island.islandFinishSearch.shimmer
        if (isLoading) shimmerLayout.showShimmer(true) else shimmerLayout.hideShimmer()
    }

    private fun showMarkerAndText(isOutOfZone: Boolean) {
        // If getDrawable returns null, the previous marker image stays.
        val marker = ResourcesCompat.getDrawable(resources, getMarkerDrawableId(isOutOfZone), null)
        marker?.let {
            binding.finishRouteMarker.setImageDrawable(it)
        }
        binding.textMarker.isVisible = isOutOfZone
    }

    private fun showAddressType(addressType: AddressType) {
        val stringIdAddressType = getAddressTypeStringId(addressType)
        binding.island.islandFinishSearch.islandTitle.setText(getString(stringIdAddressType))
    }

    private fun getAddressTypeStringId(addressType: AddressType): Int {
        // Any type other than HOME or WORK, including the state default OTHER, gets the generic
        // address title.
        return when (addressType) {
            AddressType.HOME -> R.string.address_type_home
            AddressType.WORK -> R.string.address_type_work
            else -> R.string.address
        }
    }

    private fun showFoundAddress(state: FavoriteAddressesMapState) {
        val finishRouteAddress = binding.island.islandFinishSearch.finishRouteAddress
        // TextSwitcher.setText needs views made by a factory, so the factory is created here if it
        // is still missing.
        if (factoryStartFinishAddress == null) initFactoryForTextSwitcherSearchFinishText()
        // While loading, the old text stays under the shimmer. Once loading ends, a null address
        // shows an empty line.
        if (state.isLoading.not()) {
            val address = state.foundAddress?.address ?: ""
            finishRouteAddress.setText(address)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the camera poll before the binding is cleared, because its start-moving branch
        // animates views through binding.
        jobUpdateCameraState?.cancel()
        _binding = null
    }

    private fun setMapViewStyle() {
        // When no path comes back, the map options keep whatever style they already had.
        getPathForStyleFileTwoGis()?.let { binding.mapView.mapOptions.styleFile = File(it) }
    }

    private fun getPathForStyleFileTwoGis(): String? {
        // Cache copy of the bundled style asset. It is copied once, and later calls reuse it while
        // the file exists.
        val fileMapStyleTwoGis = java.io.File("${requireContext().cacheDir}/map_style_two_gis.2gis")
        if (!fileMapStyleTwoGis.exists()) {
            try {
                val inputStream = resources.assets
                    .open("pass_map_style_two_gis.2gis")
                // Sizes the buffer from available() and reads into it in one call, then writes the
                // whole buffer to the cache file.
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val fos = FileOutputStream(fileMapStyleTwoGis)
                fos.write(buffer)
                fos.close()
                return fileMapStyleTwoGis.absolutePath
            } catch (_: Exception) {
                fileMapStyleTwoGis.delete()
            }
        } else return fileMapStyleTwoGis.absolutePath
        return null
    }

    private fun initMap() {
        // The map view follows the fragment view lifecycle through this observer.
        viewLifecycleOwner.lifecycle.addObserver(binding.mapView)
        // Everything that needs the map is set up inside this callback, in order. mapObjectManager
        // must exist before MapViewHelper receives it, and the camera is moved last.
        binding.mapView.getMapAsync { map ->
            this.map = map
            mapObjectManager = MapObjectManager(map)
            initMapViewHelper(map)
            addLocationMapObjectSource()
            connectMapCameraState()
            addObjectTappedForMapView()
            moveCameraToCurrentPosition()
        }
    }

    private fun initMapViewHelper(map: Map) {
        mapViewHelper = MapViewHelper(map, mapObjectManager, requireContext())
    }

    private fun addLocationMapObjectSource() {
        // Adds a my-location source built from the app-wide SDK context, with
        // FOLLOW_SATELLITE_HEADING direction and a smooth controller. App.instance must be set, or
        // the !! throws.
        val source = MyLocationMapObjectSource(
            App.instance!!.sdkContext,
            MyLocationDirectionBehaviour.FOLLOW_SATELLITE_HEADING,
            createSmoothMyLocationController())
        map?.addSource(source)
    }

    /**
     * Polls the camera state every 100 ms on the IO dispatcher and acts only when the state
     * differs from lastCameraState. FREE reports the final position to the view model, and FLY or
     * BUSY lifts the marker. The loop runs until the job is cancelled in onDestroyView.
     */
    private fun connectMapCameraState() {
        jobUpdateCameraState = lifecycleScope.launch(Dispatchers.IO) {
            // опрашиваем состояние камеры каждые 100 мс
            while (true) {
                // Comparing with lastCameraState means each transition is handled once, not on
                // every 100 ms tick. For example, FREE, FLY, FLY, FREE gives one lift and one
                // position report.
                if (map?.camera?.state != lastCameraState) {
                    when (map?.camera?.state) {
                        // This runs on the IO dispatcher; only the start-moving branch switches to
                        // Main.
                        CameraState.FREE -> cameraStopMoving()
                        CameraState.FLY, CameraState.BUSY -> cameraStartMoving()
                        CameraState.FOLLOW_POSITION -> Unit
                        else -> Unit
                    }
                    // A null map or camera is recorded as FOLLOW_POSITION, which the when ignores.
                    lastCameraState = map?.camera?.state ?: CameraState.FOLLOW_POSITION
                }
                delay(CAMERA_STATE_UPDATE_INTERVAL)
            }
        }
    }

    private fun cameraStopMoving() {
        // Reads the position at the moment FREE is seen. Nothing is sent if the map, camera or
        // position is null.
        map?.camera?.position?.let { viewModel.onCameraStopMoving(it) }
    }

    private suspend fun cameraStartMoving() {
        // The marker animation touches views, so both it and the view model call run on Main,
        // animation first.
        withContext(Dispatchers.Main) {
            animationMarkerStartMoving()
            viewModel.onCameraStartMoving()
        }
    }

    private fun addObjectTappedForMapView() {
        binding.mapView.addObjectTappedCallback { mapObjectTapInfo ->
            val mapObject = mapObjectTapInfo.item.item
            val objectData = mapObject.userData
            checkTappedObjectIsCityMarker(objectData)
        }
    }

    private fun checkTappedObjectIsCityMarker(objectData: Any?) {
        // Only Bundle userData is inspected. A missing MARKER_TYPE reads as the default and never
        // matches, and missing coordinate keys read as 0.0.
        if (objectData is Bundle) {
            val bundle = objectData
            val markerTapped = bundle.getString("MARKER_TYPE", "")
            if (markerTapped == "MARKER_TYPE_CITY") {
                val latitude = bundle.getDouble("MARKER_CITY_LAT_KEY")
                val longitude = bundle.getDouble("MARKER_CITY_LON_KEY")
                val tappedCityPoint = GeoPoint(latitude = latitude, longitude = longitude)
                // Centers on the tapped city at zoom 14, the same zoom used by the other centering
                // calls in this class.
                map?.camera?.move(CameraPosition(tappedCityPoint, Zoom(14F)))
            }
        }
    }

    internal fun moveCameraToCurrentPosition() {
        // местоположение определяется и карта переходит на текущее местоположение с
        // масштабом фокуса на 14, иначе фокусируется на поддерживаемых городах
        lifecycleScope.launch(Dispatchers.IO) {
            val point = tryFindCurrentPosition()
            if (point != null) {
                setPositionOnMap(point)
                return@launch
            }
            val cities = App.instance?.cities
            // With exactly one city the camera centers on it, and with two or more it is fitted
            // around all city centers. With an empty or null list the camera does not move.
            when {
                cities != null && cities.size == 1 -> {
                    focusMapOnCityCenter(cities.first())
                }
                (cities?.size ?: 0) >= 2 -> {
                    withContext(Dispatchers.Main) { focusMapOnAllSupportedZones(cities) }
                }
            }
        }
    }

    private suspend fun tryFindCurrentPosition(): GeoPoint? {
        var lastLocation: Location?
        var requestCount = 0
        // Reads the app-wide last location up to five times, one second apart, at 0, 1, 2, 3 and 4
        // s. For example, a fix that first appears at 2.5 s is returned by the fourth read. After
        // five misses the result is null.
        while (requestCount < NUMBER_LAST_REQUESTS_CURRENT_POSITION) {
            lastLocation = App.instance?.liveDataCurrentPosition?.value?.lastLocation
            if (lastLocation != null) return GeoPoint(
                latitude = lastLocation.latitude, longitude = lastLocation.longitude)
            delay(1000L)
            requestCount++
        }
        return null
    }

    private fun setPositionOnMap(geoPoint: GeoPoint) {
        // Switches to Main because callers run on IO. The point is also saved through
        // mapViewHelper, which is skipped while it is null.
        lifecycleScope.launch(Dispatchers.Main) {
            map?.camera?.move(CameraPosition(geoPoint, Zoom(14F)))
            mapViewHelper?.saveLastLocation(geoPoint)
        }
    }

    private fun focusMapOnCityCenter(city: City?) {
        setPositionOnMap(GeoPoint(
            latitude = city!!.cityCenterLatitude,
            longitude = city.cityCenterLongitude)
        )
    }

    private fun focusMapOnAllSupportedZones(supportedCities: List<City?>?) {
        val pointGeometries = arrayListOf<Geometry>()
        // Each city center becomes one point geometry, and every entry must be non-null.
        supportedCities?.forEach { pointCity ->
            pointGeometries.add(
                PointGeometry(GeoPoint(
                    latitude = pointCity!!.cityCenterLatitude,
                    longitude = pointCity.cityCenterLongitude)))
        }
        val complexGeometry = ComplexGeometry(pointGeometries)
        map?.camera?.let { camera ->
            val padding = Padding(POSITION_PADDING, POSITION_PADDING, POSITION_PADDING, POSITION_PADDING)
            // calcPosition gives a camera position that fits every point with a padding of 100 on
            // each side. If it returns null, the camera stays where it is.
            calcPosition(
                camera,
                complexGeometry,
                padding
            )?.let { position ->
                map?.camera?.move(position)
            }
        }
    }

    internal fun isFineLocationPermissionGranted(): Boolean {
        val checkFineLocationPermission = ContextCompat.checkSelfPermission(
            requireActivity().applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION)
        // Only ACCESS_FINE_LOCATION is checked, so a coarse-only grant counts as not granted.
        return checkFineLocationPermission == PackageManager.PERMISSION_GRANTED
    }

    internal fun showLocationSetting() {
        // how often your app prefers to receive location updates
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            INTERVAL_MILLIS
        ).apply {
            // don't delay the first update waiting for an accurate location
            setWaitForAccurateLocation(false)
            // fastest rate in milliseconds at which your app can handle location updates
            setMinUpdateIntervalMillis(MIN_UPDATE_INTERVAL_MILLIS)
            // maximum delay before batched location updates are delivered
            setMaxUpdateDelayMillis(MAX_UPDATE_DELAY_MILLIS)
        }.build()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
        val settingsClient = LocationServices.getSettingsClient(requireActivity())
        val task = settingsClient.checkLocationSettings(builder.build())
        // A successful result means the settings already satisfy the request, and nothing more
        // happens. getResult rethrows a failure as ApiException.
        task.addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                e.printStackTrace()
                when (e.statusCode) {
                    // Opens the system dialog to change location settings. Its outcome comes back
                    // to the activity under REQUEST_CODE_LOCATION_SETTING (101).
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            val resolvable = e as ResolvableApiException
                            resolvable.startResolutionForResult(
                                requireActivity(),
                                REQUEST_CODE_LOCATION_SETTING)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                    // The settings cannot be changed from here, so the activity is put into its
                    // location-unavailable error state. Other status codes are only logged.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        (requireActivity() as MainActivity)
                            .setScreenStateError(Failure.LocationServiceUnavailable)
                    }
                }
            }
        }
    }

    internal fun locationServiceEnabled(): Boolean {
        val locationService = activity?.getSystemService(
            Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false
        // An exception from either call leaves the flags not yet set at false.
        try {
            gpsEnabled = locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)
            networkEnabled = locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
        }
        // true, если включён хотя бы один провайдер местоположения
        return gpsEnabled || networkEnabled
    }

    internal fun showAlertNeedGrantPermission() {
        val alert = ConfirmBottomDialogFragment.newInstance(ALERT_NEED_GRANT_PERMISSION)
        // The confirm button opens the settings screen through the view model and then closes the
        // dialog.
        alert.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener {
            override fun click() {
                viewModel.showSettingScreen()
                alert.dialog?.cancel()
            }
        })
        alert.show(requireActivity().supportFragmentManager,
            "ALERT_NEED_GRANT_PERMISSION")
    }

    private fun animationMarkerStartMoving() {
        // Lifts the marker by MARKER_HEIGHT × AnimationYDp dp converted with screen density; at
        // density 2.0 that is -16 × 1 × 2 = -32 px. animatedValue runs from 0 to 1, so the shadow
        // alpha falls from 1 to 0.5.
        binding.finishRouteMarker.animate()
            .translationY(-MARKER_HEIGHT * AnimationYDp * requireContext().resources.displayMetrics.density)
            .setDuration(MARKER_ANIMATION_DURATION)
            .setUpdateListener { animator ->
                with(binding) {
                    shadowMarker.alpha = PeakAlpha - animator.animatedValue as Float / 2
                }
            }
            .start()
    }

    private fun animationMarkerStopMoving() {
        // Drops the marker back to its rest position over the same 100 ms. The shadow alpha is 0.5
        // + value / 2, rising from 0.5 to 1.
        binding.finishRouteMarker.animate()
            .translationY(0F)
            .setDuration(MARKER_ANIMATION_DURATION)
            .setUpdateListener { animator ->
                with(binding) {
                    shadowMarker.alpha = MinAlpha + animator.animatedValue as Float / 2
                }
            }
            .start()
    }

    private fun moveCameraToCityCenter(selectedCity: City?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null city leaves the camera where it is.
            selectedCity?.let {
                // перемещаем камеру в центр города
                val cityPoint = GeoPoint(
                    latitude = selectedCity.cityCenterLatitude,
                    longitude = selectedCity.cityCenterLongitude
                )
                map?.camera?.move(CameraPosition(cityPoint, Zoom(14F)))
            }
        }
    }

    private fun initFactoryForTextSwitcherSearchFinishText() {
        // Builds the TextViews that the address switcher alternates between: centered, single
        // line, with a marquee that repeats without limit. isSelected is set because a marquee
        // only scrolls on a selected or focused view.
        factoryStartFinishAddress = ViewSwitcher.ViewFactory {
            TextView(context).apply {
                gravity = Gravity.CENTER
                maxLines = 1
                setHorizontallyScrolling(true)
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = Animation.INFINITE
                isSelected = true
                isFocusable = true
                setTextColor(this@FavoriteAddressesMapScreen.resources.getColor(R.color.white, null))
            }
        }
        binding.island.islandFinishSearch.finishRouteAddress
            .setFactory(factoryStartFinishAddress)
    }

    private fun getMarkerDrawableId(isOutOfZone: Boolean) =
        if (isOutOfZone) R.drawable.ic_marker_out_of_zone else R.drawable.ic_marker_finish

    companion object {
        fun newInstance() : FavoriteAddressesMapScreen =
            FavoriteAddressesMapScreen()

        /**
         * Number of one-second reads that tryFindCurrentPosition makes before falling back to city
         * centers.
         */
        private const val NUMBER_LAST_REQUESTS_CURRENT_POSITION = 5
        private const val POSITION_PADDING = 100

        private const val MARKER_ANIMATION_DURATION = 100L
        private const val AnimationYDp = 1
        private const val MARKER_HEIGHT = 16
        private const val GHOST_ANIMATION_PADDING_REGULATOR = 2
        private const val PeakAlpha = 1F
        /**
         * 1 / 2 = 0.5, the shadow's alpha while the marker is lifted and its start value as the
         * marker drops.
         */
        private const val MinAlpha = PeakAlpha / GHOST_ANIMATION_PADDING_REGULATOR
    }
}
