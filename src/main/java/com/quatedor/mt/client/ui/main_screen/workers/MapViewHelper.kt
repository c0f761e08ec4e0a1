/*
 * Draws and keeps up to date the map overlays of the main screen: address pins and a straight
 * start-to-finish line, stop markers, a dashed walking route with a duration label, the car with
 * its track and intermediate stops, zone polygons or city markers, and corporate fixed-point
 * markers. renderState passes each data state to a dispatcher. The dispatcher resets the zone when
 * the app mode changes, then shows polygons or cities, then picks a routine by the type of the
 * open fragment. On the order screen it makes a second choice by order status. Each overlay lives
 * in its own nullable field: the first show or add creates the map object and registers it with
 * the MapObjectManager, later calls only move or restyle it, and the matching remove call
 * unregisters it and nulls the field so the next show rebuilds it. Each screen routine removes the
 * overlays that don't belong to it before adding its own, so the order of the remove and show
 * calls decides what stays visible.
 */
package com.quatedor.mt.client.ui.main_screen.workers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment
import com.quatedor.mt.client.ui.main_screen.MainScreenState
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen
import com.quatedor.mt.client.util.APP_MODE

import kotlin.math.ceil
import kotlin.random.Random

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.geometry.Elevation
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.PointGeometry
import ru.alneria.sdk.map.Anchor
import ru.alneria.sdk.map.BaseCamera
import ru.alneria.sdk.map.DashedPolylineOptions
import ru.alneria.sdk.map.GradientPolylineOptions
import ru.alneria.sdk.map.imageFromBitmap
import ru.alneria.sdk.map.imageFromResource
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.lpx
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapDirection
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.Polygon
import ru.alneria.sdk.map.PolygonOptions
import ru.alneria.sdk.map.Polyline
import ru.alneria.sdk.map.PolylineOptions
import ru.alneria.sdk.map.ZIndex

/**
 * Holds the only references to the objects it has added, and that state persists across
 * renderState calls; a second helper on the same map could not update or remove objects added by
 * this one.
 */
class MapViewHelper(
    private val map: Map,
    private val mapObjectManager: MapObjectManager,
    private val context: Context
) {

    /**
     * Address pins at start and finish. They are used on the planning and pending-order screens
     * and are removed together by removeStartAndFinishMarkers.
     */
    private var markerRouteStart: Marker? = null
    private var markerRouteFinish: Marker? = null
    /**
     * Created once when both addresses are known and distinct; after that only its two points are
     * replaced.
     */
    private var lineStartToFinish: Polyline? = null
    /**
     * Zone outline for the ShowPolygons state. It and the city markers exclude each other:
     * creating either one removes the other first.
     */
    private var zonePolygon: Polygon? = null
    /**
     * Null means no cities are shown. A non-null list, even an empty one, stops showCities from
     * rebuilding.
     */
    private var listCitiesMarkers: MutableList<Marker>? = null
    private var listStopCar: MutableList<Marker>? = null
    /**
     * Car marker. It is moved and rotated in place on every order update instead of being
     * recreated.
     */
    private var markerCar: Marker? = null
    /**
     * Markers for intermediate stops along the car track. The field is never null; it is replaced
     * by a fresh list each time the stops are redrawn.
     */
    private var listStopsCarMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Each stop marker keeps the inflated view its bitmap was drawn from, so later updates can
     * change the text and redraw. The marker and its view are always set and cleared together.
     */
    private var markerStartStop: Marker? = null
    private var viewForMarkerStartStop: View? = null
    private var markerFinishStop: Marker? = null
    private var viewForMarkerFinishStop: View? = null
    /**
     * Walking-route line plus its duration label and the label's source view. All three are
     * dropped together by removeHikingRoute.
     */
    private var hikingRouteLine: Polyline? = null
    private var hikingRouteDurationMarker: Marker? = null
    private var hikingRouteDurationView: View? = null
    private var carRouteLine: Polyline? = null
    /**
     * Flag shown only for a finished order; it is created once and never moved afterwards.
     */
    private var markerFinishTrip: Marker? = null
    /**
     * Corporate fixed-point markers. They are compared with App's current fixed points by exact
     * coordinates rather than rebuilt on each render.
     */
    private val fixedPointsMarkers: MutableList<Marker> = mutableListOf()

    /**
     * Opened lazily on the first save.
     */
    private var sharedPreferencesLastLocation: SharedPreferences? = null

    /**
     * The fill alpha is 25 of 255, about 10% opaque black, so the map stays visible under the
     * zone.
     */
    private val backgroundPolygonColor = Color.argb(25, 0, 0, 0)
    /**
     * The stroke colors use alpha 100 of 255, about 39% opaque. The intercity mode gets its own
     * color.
     */
    private val chelnokPolygonStrokeColor = Color.argb(100, 126, 1, 255)
    private val intercityPolygonStrokeColor = Color.argb(100, 1, 230, 248)
    private val lineStartToFinishColor = Color.argb(255, 128, 129, 133)

    /**
     * The mode seen in the previous rendered state. A change of mode removes the zone, so it is
     * recreated with the new mode's stroke color instead of only having its contours replaced.
     */
    var oldAppMode: APP_MODE? = null

    /**
     * Only MapViewStateData leads to drawing; None and any other state leave the map untouched.
     */
    fun renderState(state: MapViewState) = when (state) {
        is MapViewState.None -> Unit
        is MapViewState.MapViewStateData -> {
            renderMapStateDependingOnCurrentOpenFragment(state.data)
        }
        else -> Unit
    }

    /**
     * Stores latitude and longitude as two Float entries. The Double-to-Float conversion keeps
     * about seven significant digits, so a value such as 55.755826 can come back changed in its
     * last digit.
     */
    fun saveLastLocation(geoPoint: GeoPoint) {
        if (sharedPreferencesLastLocation == null) {
            initSharedPreferences()
        }
        sharedPreferencesLastLocation?.edit()
            ?.putFloat("LAST_LOCATION_LAT_KEY", geoPoint.latitude.value.toFloat())
            ?.apply()
        sharedPreferencesLastLocation?.edit()
            ?.putFloat("LAST_LOCATION_LNG_KEY", geoPoint.longitude.value.toFloat())
            ?.apply()
    }

    /**
     * Steps run in a fixed order: mode check, then zone or cities, then the per-fragment routine.
     * A fragment type not in the list leaves the route overlays exactly as they were.
     */
    private fun renderMapStateDependingOnCurrentOpenFragment(data: MainScreenState.Data) {
        // On the first render the mode is only recorded, because there is no zone yet that could
        // carry the wrong color.
        if (oldAppMode == null) {
            oldAppMode = data.appMode
        }
        else {
            if (oldAppMode != data.appMode) {
                removeZone()
                oldAppMode = data.appMode
            }
        }

        // This runs for every fragment, including unlisted ones, so the zones and cities follow
        // the state even when the route overlays don't.
        showPolygonsOrCities(data.mapViewState)
        when (data.currentOpenFragment) {
            is EnterRouteBottomFragment -> {
                renderMapStateForEnterRouteFragment()
            }
            is RouteDetailsFragment, is CorpCargoDetailsBottomFragment -> {
                renderMapStateForRouteDetailsFragment(data)
            }
            is OrderCreationScreen -> {
                renderMapStateForOrderCreationScreen(data)
            }
            is RouteSelectionScreen -> {
                renderMapStateForRouteSelectionScreen(data)
            }
            is OrderScreenFragment -> {
                renderMapStateOrderScreenFragment(data)
            }
            is IntercityRouteDetailsFragment -> {
                renderMapStateIntercityRouteDetailsFragment(data)
            }
            else -> {
                return
            }
        }
    }

    /**
     * The route-entry screen starts from an empty route layer. Only in corporate mode with fixed
     * points loaded does it keep and extend the fixed-point markers; otherwise they are all
     * removed.
     */
    private fun renderMapStateForEnterRouteFragment() {
        clearMap()

        // Reads the mode from App rather than from the rendered state, so the two can disagree for
        // a moment right after a switch.
        val isCorporateMode = App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI
        if (!isCorporateMode || App.instance!!.corpFixedPoints == null) {
            removeAllFixedPointsMarkers()
            return
        }

        // Removing stale markers before adding new ones means a point that moved gets one marker
        // at its new coordinates, not two.
        removeObsoleteFixedPointsMarkers()
        showFreshFixedPointsMarkers()
    }

    /**
     * Creates a marker only for points that have no marker at exactly the same coordinates. For
     * example, with markers at A and B and points A, B, C, only C is created. Repeated calls with
     * unchanged data add nothing, and the batch is handed to addObjects even when it is empty.
     */
    private fun showFreshFixedPointsMarkers() {
        val fixedPoints = App.instance!!.corpFixedPoints?.fixedPoints
        val freshMarkers = mutableListOf<Marker>()
        if (fixedPoints != null) {
            for (fixedPoint in fixedPoints) {
                if (isFixedPointAddedToMarkers(fixedPoint)) continue

                val stopGeoPoint = GeoPoint(fixedPoint.positionLatitude, fixedPoint.positionLongitude)
                val marker = createFixedPointMarker(stopGeoPoint)
                fixedPointsMarkers.add(marker)
                freshMarkers.add(marker)
            }
        }
        mapObjectManager.addObjects(freshMarkers)
    }

    /**
     * Runs the same sequence as the order-creation screen. Walking-route, stop and finish-flag
     * overlays go; then the line, the camera fit and the start and finish pins are shown.
     */
    private fun renderMapStateIntercityRouteDetailsFragment(data: MainScreenState.Data) {
        removeAllFixedPointsMarkers()
        removeHikingRoute()
        removeStartStopMarker()
        removeMarkerFinishTrip()

        // This fits the camera only when it creates the line; later renders with moved addresses
        // update the line without moving the camera.
        showStartToFinishLine(data)
        // The start pin icon is chosen from data.appMode when the pin is created, so intercity
        // mode gets its own icon.
        showStartRouteMarker(data.startAddress, data.appMode)
        showFinishRouteMarker(data.finishAddress)
        removeFinishStopMarker()
    }

    private fun renderMapStateForOrderCreationScreen(data: MainScreenState.Data) {
        removeAllFixedPointsMarkers()
        removeHikingRoute()
        removeStartStopMarker()
        removeMarkerFinishTrip()

        showStartToFinishLine(data)
        showStartRouteMarker(data.startAddress, data.appMode)
        showFinishRouteMarker(data.finishAddress)
        removeFinishStopMarker()
    }

    /**
     * Without a selected route, only the fixed-point markers are touched. With a route, the
     * address pins and line give way to the pickup and delivery stop markers and the walking
     * route.
     */
    private fun renderMapStateForRouteSelectionScreen(data: MainScreenState.Data) {
        removeAllFixedPointsMarkers()

        val route = data.selectRoute ?: return

        removeStartToFinishLine()
        removeStartAndFinishMarkers()
        removeMarkerFinishTrip()

        // The start stop is added last because its label shows or hides the cross-route note
        // depending on the walking route passed in.
        addMarkerFinishStop(route.deliveryLocation.lat, route.deliveryLocation.lng, route.deliveryLocation.name)
        showHikingRouteOnMap(data.hikingRoute)
        addMarkerStartStop(GeoPoint(route.pickupLocation.lat, route.pickupLocation.lng), route.pickupLocation.name, data.hikingRoute)
    }

    /**
     * Shows the address view when no route is selected and the stop view otherwise; the stop
     * branch matches the route-selection screen step for step.
     */
    private fun renderMapStateForRouteDetailsFragment(data: MainScreenState.Data) {
        removeAllFixedPointsMarkers()
        val route = data.selectRoute
        if (route == null) {
            removeHikingRoute()
            removeStartStopMarker()
            removeMarkerFinishTrip()

            showStartToFinishLine(data)
            showStartRouteMarker(data.startAddress, data.appMode)
            showFinishRouteMarker(data.finishAddress)
            removeFinishStopMarker()
        }
        else {
            removeStartToFinishLine()
            removeStartAndFinishMarkers()
            removeMarkerFinishTrip()

            addMarkerFinishStop(route.deliveryLocation.lat, route.deliveryLocation.lng, route.deliveryLocation.name)
            showHikingRouteOnMap(data.hikingRoute)
            addMarkerStartStop(GeoPoint(route.pickupLocation.lat, route.pickupLocation.lng), route.pickupLocation.name, data.hikingRoute)
        }
    }

    /**
     * Chooses by the status string. A null order, or a status not listed here, leaves the map as
     * it is. The cancelled status clears every route overlay through clearMap.
     */
    private fun renderMapStateOrderScreenFragment(data: MainScreenState.Data) {
        val order = data.order ?: return
        when (order.orderStatus) {
            "pending" -> {
                renderMapStateForOrderPending(data)
            }
            "waiting_boarding" -> {
                renderMapStateForOrderWaitingBoarding(data)
            }
            "boarded" -> {
                renderMapStateForOrderBoarded(data)
            }
            "finished" -> {
                renderMapStateForOrderFinished(data)
            }
            "accepted" -> {
                renderMapStateForOrderAccepted(data)
            }
            "cancelled" -> {
                clearMap()
            }
        }
    }

    /**
     * Removes the car, the stop markers and the finish flag, then shows the address line and pins
     * as the planning screens do. Any walking route already shown is left in place.
     */
    private fun renderMapStateForOrderPending(data: MainScreenState.Data) {
        removeStartStopMarker()
        removeFinishStopMarker()
        removeMarkerFinishTrip()
        removeCarMarkerAndCarRoute()

        showStartToFinishLine(data)
        showStartRouteMarker(data.startAddress, data.appMode)
        showFinishRouteMarker(data.finishAddress)
    }

    /**
     * Switches from address pins to stop markers and shows the car with its track. The walking
     * route is removed and then shown again, so its line and duration label are rebuilt on every
     * render of this status.
     */
    private fun renderMapStateForOrderAccepted(data: MainScreenState.Data) {
        removeStartToFinishLine()
        removeStartAndFinishMarkers()
        removeMarkerFinishTrip()
        removeHikingRoute()

        showHikingRouteOnMap(data.hikingRoute)
        // The walking route is drawn before this check, so it appears even when the order is null.
        val order = data.order?: return
        addMarkerStartStop(GeoPoint(order.order.startLat, order.order.startLon), order.order.pickupStopName, data.hikingRoute)
        addMarkerFinishStop(order.order.finishLat, order.order.finishLon, order.order.deliveryStopName)
        addCarMarker(GeoPoint(order.car.latitude, order.car.longitude), order.car.course)
        uniteListsTracks(order.vehicleRoute.listTracks)
    }

    /**
     * Removes the address overlays, the start stop, the car with its track and the walking route,
     * then draws the walking route again and the finish flag. A finish stop marker that is already
     * present stays.
     */
    private fun renderMapStateForOrderFinished(data: MainScreenState.Data) {
        removeStartToFinishLine()
        removeStartAndFinishMarkers()
        removeStartStopMarker()
        removeCarMarkerAndCarRoute()
        removeHikingRoute()

        val order = data.order ?: return
        showHikingRouteOnMap(data.hikingRoute)
        // The flag is created only when none exists, so later renders with a different trip stop
        // leave it where it first appeared.
        addMarkerFinishTrip(GeoPoint(order.trip.stopLatitude, order.trip.stopLongitude))
    }

    /**
     * Anchor (0.5, 1) places the bottom centre of the icon on the point, so the icon stands above
     * the location instead of covering it.
     */
    private fun addMarkerFinishTrip(point: GeoPoint) {
        if (markerFinishTrip == null) {
            val image = imageFromResource(App.instance!!.sdkContext, R.drawable.ic_finish_route)
            val markerPosition = GeoPointWithElevation(point, Elevation(0f))
            val render = MarkerOptions(position = markerPosition, icon = image, anchor = Anchor(0.5f, 1f))
            markerFinishTrip = Marker(render).also {
                mapObjectManager.addObject(it)
            }
        }
    }

    /**
     * Unlike the accepted status, this neither removes nor redraws the walking route, so whatever
     * was shown before stays. Both stops, the car and its track are updated.
     */
    private fun renderMapStateForOrderWaitingBoarding(data: MainScreenState.Data) {
        removeStartToFinishLine()
        removeStartAndFinishMarkers()
        removeMarkerFinishTrip()

        val order = data.order?: return
        addMarkerFinishStop(order.order.finishLat, order.order.finishLon, order.order.deliveryStopName)
        addMarkerStartStop(GeoPoint(order.order.startLat, order.order.startLon), order.order.pickupStopName, data.hikingRoute)
        addCarMarker(GeoPoint(order.car.latitude, order.car.longitude), order.car.course)
        uniteListsTracks(order.vehicleRoute.listTracks)
    }

    /**
     * Drops the start stop and the walking route. Only the finish stop, the car and its track
     * remain.
     */
    private fun renderMapStateForOrderBoarded(data: MainScreenState.Data) {
        removeStartToFinishLine()
        removeStartAndFinishMarkers()
        removeMarkerFinishTrip()
        removeHikingRoute()
        removeStartStopMarker()

        val order = data.order?: return
        addMarkerFinishStop(order.order.finishLat, order.order.finishLon, order.order.deliveryStopName)
        addCarMarker(GeoPoint(order.car.latitude, order.car.longitude), order.car.course)
        uniteListsTracks(order.vehicleRoute.listTracks)
    }


    /**
     * Creates the car marker on the first call and afterwards only moves and rotates it, so each
     * status update reuses one marker.
     */
    private fun addCarMarker(point: GeoPoint, course: Double) {
        if (markerCar != null) {
            updateCarMarker(point, course)
        }
        else {
            markerCar = createCarMarker(point, course)
            markerCar?.let {
                mapObjectManager.addObject(it)
            }
        }
    }

    /**
     * A line is created only from more than two points, which also keeps the size-2 index array in
     * createCarLineRoute non-empty. Once the line exists, any non-empty list replaces its points
     * and an empty list removes it. For example, a first track of 2 points draws nothing, a later
     * 5-point track creates the line, a 1-point track then just replaces its points, and an empty
     * track removes it.
     */
    private fun addCarRouteOnMap(listTracks: List<GeoPoint>) {
        when {
            carRouteLine == null -> {
                if (listTracks.size > 2) {
                    carRouteLine = createCarLineRoute(listTracks)
                    carRouteLine?.let {
                        mapObjectManager.addObject(it)
                    }
                }
            }
            listTracks.isNotEmpty() -> {
                carRouteLine?.points = listTracks
            }
            else -> {
                removeCarRouteLine()
            }
        }
    }

    /**
     * Joins the track segments, in order, into one list and takes the last point of each non-empty
     * segment as a stop. For example, segments [a,b], null, [], [c,d,e] give the track a,b,c,d,e
     * and the stops b,e.
     */
    private fun uniteListsTracks(listTracks: List<List<GeoPoint>?>?) {
        val listCarTrack = mutableListOf<GeoPoint>()
        val listStops = mutableListOf<GeoPoint>()

        listTracks?.forEach { list ->
            list?.let {
                listCarTrack.addAll(it)
                if (it.isNotEmpty()) {
                    listStops.add(it.last())
                }
            }
        }

        addCarRouteOnMap(listCarTrack)
        addListStops(listStops)
    }

    /**
     * Always clears the previous stop markers first. With fewer than two stops nothing is drawn.
     * Otherwise the last stop is dropped, because it is the end of the final segment, and the rest
     * get fixed-point icons. For example, stops b,e give a single marker at b.
     */
    private fun addListStops(listStops: MutableList<GeoPoint>) {
        mapObjectManager.removeObjects(listStopsCarMarkers)
        listStopsCarMarkers = mutableListOf()

        if (listStops.size < 2) {
            return
        }
        listStops.removeLast()
        listStops.forEach {
            listStopsCarMarkers.add(createFixedPointMarker(it))
        }
        mapObjectManager.addObjects(listStopsCarMarkers)
    }

    /**
     * Builds the marker once from a bitmap of an inflated view; later calls update its position,
     * name and cross-route note and redraw it. When hikingRoute is null, the cross-route note is
     * hidden.
     */
    private fun addMarkerStartStop(positionGeo: GeoPoint, stopName: String?, hikingRoute: FoundHikingRoute?) {
        val isNeedCrossRoute = hikingRoute?.isNeedCross ?: false
        if (markerStartStop == null) {
            val layout = createMarkerViewIconForStartStop(stopName, isNeedCrossRoute)
            // The view was already measured by layoutView. If ViewCompat still reports it as not
            // laid out or as having a layout pending, marker creation waits for the next layout
            // pass. The listener removes itself so it fires only once.
            if (!ViewCompat.isLaidOut(layout) || layout.isLayoutRequested) {
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        layout.removeOnLayoutChangeListener(this)
                        markerStartStop = createMarkerStop(positionGeo, getBitmapFromView(layout))
                        viewForMarkerStartStop = layout
                        markerStartStop?.let {
                            mapObjectManager.addObject(it)
                        }
                    }
                })
            }
            else {
                markerStartStop = createMarkerStop(positionGeo, getBitmapFromView(layout))
                viewForMarkerStartStop = layout
                markerStartStop?.let {
                    mapObjectManager.addObject(it)
                }
            }
        }
        else {
            setNewDataInStartStopMarker(positionGeo, stopName, isNeedCrossRoute)
        }
    }

    /**
     * Same create-once, update-afterwards flow as the start stop, but with no cross-route note.
     */
    private fun addMarkerFinishStop(lat: Double, lon: Double, stopName: String?) {
        val positionGeo = GeoPoint(lat, lon)
        if (markerFinishStop == null) {
            val layout = createMarkerViewIconForFinishStop(stopName)
            if (!ViewCompat.isLaidOut(layout) || layout.isLayoutRequested) {
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        layout.removeOnLayoutChangeListener(this)
                        markerFinishStop = createMarkerStop(positionGeo, getBitmapFromView(layout))
                        viewForMarkerFinishStop = layout
                        markerFinishStop?.let {
                            mapObjectManager.addObject(it)
                        }
                    }
                })
            }
            else {
                markerFinishStop = createMarkerStop(positionGeo, getBitmapFromView(layout))
                viewForMarkerFinishStop = layout
                markerFinishStop?.let {
                    mapObjectManager.addObject(it)
                }
            }
        }
        else {
            setNewDataInFinishStopMarker(positionGeo, stopName)
        }
    }

    /**
     * Public, so it can also be called on its own. Showing cities additionally removes the
     * fixed-point markers; any other state, null included, changes nothing.
     */
    fun showPolygonsOrCities(mapState: MapViewState?) = when (mapState) {
        is MapViewState.ShowPolygons -> {
            showPolygons(mapState.listPolygons)
        }
        is MapViewState.ShowCitiesState -> {
            removeAllFixedPointsMarkers()
            showCities(mapState.listCities, mapState.currentCity)
        }
        else -> Unit
    }

    /**
     * The first call removes the city markers and creates the polygon; later calls only replace
     * its contours. Empty contours make initZonePolygon return null, so nothing is added and the
     * next call tries again.
     */
    private fun showPolygons(listGeoPoint: List<List<GeoPoint>>) {
        if (zonePolygon == null) {
            removeListCitiesMarkers()
            zonePolygon = initZonePolygon(listGeoPoint)
            zonePolygon?.let {
                mapObjectManager.addObject(it)
            }
        }
        else {
            zonePolygon!!.contours = listGeoPoint
        }
    }

    /**
     * Builds the city markers only while none are shown. Once the list exists, later states with
     * other cities or another current city are ignored until showPolygons removes the list.
     */
    private fun showCities(listPoints: List<City>, currentCity: City?) {
        if (listCitiesMarkers == null) {
            removeZone()
            listCitiesMarkers = mutableListOf()
            listPoints.forEach { city ->
                val layout = createMarkerCityView(city, currentCity)
                // The bitmap is taken only after the view reports a finished layout, the same
                // check used for the stop markers.
                if (!ViewCompat.isLaidOut(layout) || layout.isLayoutRequested) {
                    layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            layout.removeOnLayoutChangeListener(this)
                            val markerCity = createMarkerCity(city, getBitmapFromView(layout))
                            // Attaches the city's name, coordinates and API address to the marker,
                            // so code that reads the marker's userData can tell which city it
                            // stands for.
                            markerCity.userData = createBundleForMarkerCity(city)
                            listCitiesMarkers?.add(markerCity)
                        }
                    })
                }
                else {
                    val markerCity = createMarkerCity(city, getBitmapFromView(layout))
                    markerCity.userData = createBundleForMarkerCity(city)
                    listCitiesMarkers?.add(markerCity)
                }
            }
            listCitiesMarkers?.let {
                mapObjectManager.addObjects(it)
            }
        }
    }

    /**
     * Returns null for empty contours. The stroke color follows App's current mode: intercity gets
     * its own color, and every other mode gets the chelnok color.
     */
    private fun initZonePolygon(listGeoPoint: List<List<GeoPoint>>): Polygon? {
        if (listGeoPoint.isEmpty()) {
            return null
        }

        val polygonStrokeColor = when (App.instance!!.appModeWrapper.appMode) {
            APP_MODE.MODE_CHELNOK -> chelnokPolygonStrokeColor
            APP_MODE.MODE_INTERCITY -> intercityPolygonStrokeColor
            else -> chelnokPolygonStrokeColor
        }

        val polygonOptions = PolygonOptions(
            contours = listGeoPoint,
            color = ru.alneria.sdk.map.Color(backgroundPolygonColor),
            strokeWidth = LogicalPixel(1f),
            strokeColor = ru.alneria.sdk.map.Color(polygonStrokeColor)
        )

        return Polygon(polygonOptions)
    }

    /**
     * Needs both addresses, and they must be distinct points. The first time, it creates the line,
     * adds it and fits the camera. Later calls only swap the two points. Missing or equal points
     * leave an existing line exactly as it was.
     */
    private fun showStartToFinishLine(data: MainScreenState.Data) {
        val startLocation = getGeoPointFromAddress(data.startAddress)
        val finishLocation = getGeoPointFromAddress(data.finishAddress)
        if (lineStartToFinish == null && startLocation != null && finishLocation != null && !checkPointsIsEquals(startLocation, finishLocation)) {
            lineStartToFinish = Polyline(
                PolylineOptions(
                    points = listOf(startLocation, finishLocation),
                    color = ru.alneria.sdk.map.Color(lineStartToFinishColor),
                    width = 3.lpx,
                ),
            )
            lineStartToFinish?.let {
                mapObjectManager.addObject(it)
            }
            showStartAndFinishMarkers(startLocation, finishLocation)
        }
        else if (startLocation != null && finishLocation != null && !checkPointsIsEquals(startLocation, finishLocation)) {
            lineStartToFinish?.points = listOf(startLocation, finishLocation)
        }
    }

    /**
     * A null address returns early without removing an existing pin. The icon is picked only at
     * creation, so a later mode change keeps the old icon until the pin is removed.
     */
    private fun showStartRouteMarker(startAddress: Address?, appMode: APP_MODE?) {
        val startLocation = getGeoPointFromAddress(startAddress) ?: return
        if (markerRouteStart == null) {
            val iconResId: Int = when (appMode) {
                APP_MODE.MODE_INTERCITY ->  R.drawable.ic_marker_intercity
                else -> R.drawable.ic_marker_start
            }
            markerRouteStart = Marker(
                MarkerOptions(
                    position = GeoPointWithElevation(startLocation, Elevation(0f)),
                    icon = imageFromResource(App.instance!!.sdkContext, iconResId),
                    anchor = Anchor(0.5f, 1f),
                    animatedAppearance = true
                )
            )
            markerRouteStart?.let {
                mapObjectManager.addObject(it)
            }
        }
        else {
            markerRouteStart!!.position = GeoPointWithElevation(startLocation, Elevation(0f))
        }
    }

    /**
     * Same as the start pin, with a fixed icon. A null address leaves any existing pin in place.
     */
    private fun showFinishRouteMarker(finishAddress: Address?) {
        val finishLocation = getGeoPointFromAddress(finishAddress) ?: return
        if (markerRouteFinish == null) {
            markerRouteFinish = Marker(
                MarkerOptions(
                    position = GeoPointWithElevation(finishLocation, Elevation(0f)),
                    icon = imageFromResource(App.instance!!.sdkContext, R.drawable.ic_marker_finish),
                    anchor = Anchor(0.5f, 1f),
                    animatedAppearance = true
                )
            )
            markerRouteFinish?.let {
                mapObjectManager.addObject(it)
            }
        }
        else {
            markerRouteFinish!!.position = GeoPointWithElevation(finishLocation, Elevation(0f))
        }
    }

    /**
     * Adds no markers; it moves the camera so both points fit inside padding of 10% of the screen
     * height at the top, 40% at the bottom and 10% of the width at each side. On a 1080×2000
     * screen that is left and right 108, top 200 and bottom 800 pixels.
     */
    private fun showStartAndFinishMarkers(startGeoPoint: GeoPoint, finishGeoPoint: GeoPoint) {
        val geometry = ComplexGeometry(listOf(PointGeometry(startGeoPoint), PointGeometry(finishGeoPoint)))
        val camera: BaseCamera = map.camera
        val paddingTop = (context.resources.displayMetrics.heightPixels * 0.1).toInt()
        val paddingBottom= (context.resources.displayMetrics.heightPixels * 0.4).toInt()
        val paddingStart =  (context.resources.displayMetrics.widthPixels * 0.1).toInt()
        val paddingEnd = (context.resources.displayMetrics.widthPixels * 0.1).toInt()
        val position = calcPosition(
            camera,
            geometry,
            Padding(left = paddingStart, top = paddingTop, right = paddingEnd, bottom = paddingBottom)
        )
        map.camera.move(position)
    }

    /**
     * A null route, or one with fewer than three points, removes the walking route. An existing
     * line only gets new points, and its duration label is left unchanged on that path. Otherwise
     * the line and its label are created.
     */
    private fun showHikingRouteOnMap(foundHikingRoute: FoundHikingRoute?) {
        foundHikingRoute ?: run {
            removeHikingRoute()
            return
        }

        val listPoints = getListGeoPointsFromListDouble(foundHikingRoute.list)
        if (listPoints.size > 2) {
            if (hikingRouteLine != null) {
                setNewPointsForHikingRoute(listPoints)
            }
            else {
                // Any exception while building the line or its label is printed and not rethrown,
                // so rendering carries on without the walking route.
                try {
                    // The middle index is size / 2, so 7 points give index 3. A duration of 125
                    // gives 125 / 60 = 2.083, and ceil turns that into 3.
                    hikingRouteLine = createPolylineHikingRoute(listPoints)
                    // Duration label is placed at the middle point of the route, rounded up to minutes
                    addMarkerHikingRouteDuration(listPoints[listPoints.size / 2], ceil(foundHikingRoute.duration / 60).toInt())
                    hikingRouteLine?.let { mapObjectManager.addObject(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        else {
            removeHikingRoute()
        }
    }

    // Points come as [longitude, latitude] pairs
    private fun getListGeoPointsFromListDouble(listPoints: Set<List<Double>>): List<GeoPoint> {
        // Takes it.last() as latitude and it.first() as longitude. A single-element list uses its
        // one value for both, and an empty list throws NoSuchElementException. Because the input
        // is a Set, duplicate pairs collapse and the order follows the set's iteration.
        return listPoints.map {
            GeoPoint(it.last(), it.first())
        }
    }

    private fun setNewPointsForHikingRoute(points: List<GeoPoint>) {
        hikingRouteLine?.points = points
    }

    /**
     * Dashed line built from the two logical-pixel lengths 5 and 2, at zIndex 10, the same as the
     * car track.
     */
    private fun createPolylineHikingRoute(points: List<GeoPoint>): Polyline {
        return Polyline(
            PolylineOptions(
                points = points,
                width = 2.lpx,
                dashedPolylineOptions = DashedPolylineOptions(LogicalPixel(5f), LogicalPixel(2f)),
                zIndex = ZIndex(10)
            )
        )
    }

    /**
     * Same create-once, update-afterwards flow as the stop markers, but built from the duration
     * label view.
     */
    private fun addMarkerHikingRouteDuration(geoPoint: GeoPoint, duration: Int) {
        if (hikingRouteDurationMarker == null) {
            val layout = createMarkerIconForHikingRouteDuration(duration)
            if (!ViewCompat.isLaidOut(layout) || layout.isLayoutRequested) {
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        layout.removeOnLayoutChangeListener(this)
                        hikingRouteDurationMarker = createMarkerDurationHikingRoute(geoPoint, getBitmapFromView(layout))
                        hikingRouteDurationView = layout
                        hikingRouteDurationMarker?.let {
                            mapObjectManager.addObject(it)
                        }
                    }
                })
            }
            else {
                hikingRouteDurationMarker = createMarkerDurationHikingRoute(geoPoint, getBitmapFromView(layout))
                hikingRouteDurationView = layout
                hikingRouteDurationMarker?.let {
                    mapObjectManager.addObject(it)
                }
            }
        }
        else {
            setNewDurationForDurationHikingRoute(geoPoint, duration)
        }
    }

    /**
     * Removes every route-related overlay. The zone, the cities and any fixed-point markers that
     * still match App's data stay on the map.
     */
    private fun clearMap() {
        removeCarMarkerAndCarRoute()
        removeStartAndFinishStopsMarkers()
        removeStartAndFinishMarkers()
        removeStartToFinishLine()
        removeMarkerFinishTrip()
        removeHikingRoute()
        removeObsoleteFixedPointsMarkers()
    }

    /**
     * Also clears the car's intermediate stops and replaces them with a fresh empty list, so
     * addListStops can reuse the field without a null check.
     */
    private fun removeCarMarkerAndCarRoute() {
        if (markerCar != null) {
            mapObjectManager.removeObject(markerCar!!)
            markerCar = null
        }

        removeCarRouteLine()

        if (listStopCar != null) {
            mapObjectManager.removeObjects(listStopCar!!)
            listStopCar = null
        }

        mapObjectManager.removeObjects(listStopsCarMarkers)
        listStopsCarMarkers = mutableListOf()
    }

    private fun removeCarRouteLine() {
        if (carRouteLine != null) {
            mapObjectManager.removeObject(carRouteLine!!)
            carRouteLine = null
        }
    }

    private fun removeStartAndFinishStopsMarkers() {
        removeStartStopMarker()
        removeFinishStopMarker()
    }

    /**
     * Dropping the view together with the marker makes the next addMarkerStartStop inflate a new
     * layout.
     */
    private fun removeStartStopMarker() {
        if (markerStartStop != null) {
            mapObjectManager.removeObject(markerStartStop!!)
            markerStartStop = null
            viewForMarkerStartStop = null
        }
    }

    private fun removeFinishStopMarker() {
        if (markerFinishStop != null) {
            mapObjectManager.removeObject(markerFinishStop!!)
            markerFinishStop = null
            viewForMarkerFinishStop = null
        }
    }

    private fun removeStartAndFinishMarkers() {
        if (markerRouteStart != null) {
            mapObjectManager.removeObject(markerRouteStart!!)
            markerRouteStart = null
        }

        if (markerRouteFinish != null) {
            mapObjectManager.removeObject(markerRouteFinish!!)
            markerRouteFinish = null
        }
    }

    private fun removeStartToFinishLine() {
        if (lineStartToFinish != null) {
            mapObjectManager.removeObject(lineStartToFinish!!)
            lineStartToFinish = null
        }
    }

    private fun removeMarkerFinishTrip() {
        if (markerFinishTrip != null) {
            mapObjectManager.removeObject(markerFinishTrip!!)
            markerFinishTrip = null
        }
    }

    /**
     * The duration view is reset even when no marker existed, so a later update never redraws a
     * stale view.
     */
    private fun removeHikingRoute() {
        if (hikingRouteDurationMarker != null) {
            mapObjectManager.removeObject(hikingRouteDurationMarker!!)
            hikingRouteDurationMarker = null
        }
        if (hikingRouteLine != null) {
            mapObjectManager.removeObject(hikingRouteLine!!)
            hikingRouteLine = null
        }
        hikingRouteDurationView = null
    }

    private fun removeListCitiesMarkers() {
        if (listCitiesMarkers != null) {
            mapObjectManager.removeObjects(listCitiesMarkers!!)
            listCitiesMarkers = null
        }
    }

    private fun removeZone() {
        if (zonePolygon != null) {
            mapObjectManager.removeObject(zonePolygon!!)
            zonePolygon = null
        }
    }

    /**
     * clear() empties the list that is tracked, after the same markers were handed to
     * removeObjects.
     */
    private fun removeAllFixedPointsMarkers() {
        if (fixedPointsMarkers.isNotEmpty()) {
            mapObjectManager.removeObjects(fixedPointsMarkers)
            fixedPointsMarkers.clear()
        }
    }

    /**
     * Keeps only the markers whose exact coordinates still appear in App's fixed points. When App
     * has none, isMarkerExistInFreshFixedPoints returns false for every marker, so all of them are
     * removed. For example, markers A, B, C against points A, C remove only B.
     */
    private fun removeObsoleteFixedPointsMarkers() {
        if (App.instance!!.corpFixedPoints == null) {
            removeAllFixedPointsMarkers()
        }

        val markersToRemove = mutableListOf<Marker>()
        fixedPointsMarkers.forEach { marker ->
            if (isMarkerExistInFreshFixedPoints(marker) == false) {
                markersToRemove.add(marker)
            }
        }

        mapObjectManager.removeObjects(markersToRemove)
        fixedPointsMarkers.removeAll(markersToRemove)
    }

    /**
     * Exact Double equality works here because the marker was built from these same coordinate
     * values. A point moved by any amount counts as gone.
     */
    private fun isMarkerExistInFreshFixedPoints(marker: Marker): Boolean {
        val markerLatitude = marker.position.latitude.value
        val markerLongitude = marker.position.longitude.value

        val fixedPoints = App.instance?.corpFixedPoints?.fixedPoints?: return false
        return fixedPoints.any { it.positionLatitude == markerLatitude && it.positionLongitude == markerLongitude }
    }

    /**
     * Uses the same exact comparison, the other way round: it asks whether any marker already sits
     * on this fixed point.
     */
    private fun isFixedPointAddedToMarkers(fixedPoint: FixedPoint): Boolean {
        return fixedPointsMarkers.any {
            val markerLat = it.position.latitude.value
            val markerLng = it.position.longitude.value
            markerLat == fixedPoint.positionLatitude && markerLng == fixedPoint.positionLongitude
        }
    }

    /**
     * Flat key-value description of the city that travels with the marker as userData.
     */
    private fun createBundleForMarkerCity(city: City): Bundle {
        val bundle = Bundle().apply {
            putString("MARKER_TYPE", "MARKER_TYPE_CITY")
            putString("MARKER_CITY_NAME_KEY", city.cityName)
            putDouble("MARKER_CITY_LAT_KEY", city.cityCenterLatitude)
            putDouble("MARKER_CITY_LON_KEY", city.cityCenterLongitude)
            putString("MARKER_CITY_URL_KEY", city.apiAddress)
        }
        return bundle
    }

    /**
     * Random(1) is seeded with a constant, so every call returns the same first float and all city
     * markers get one shared elevation. The anchor (0.5, 0.5) centres the name label on the city
     * centre.
     */
    private fun createMarkerCity(city: City, icon: Bitmap): Marker {
        val marker = Marker(
            MarkerOptions(
                position = GeoPointWithElevation(
                    city.cityCenterLatitude,
                    city.cityCenterLongitude,
                    Elevation(Random(1).nextFloat())
                ),
                icon = imageFromBitmap(App.instance!!.sdkContext, icon),
                anchor = Anchor(0.5f, 0.5f)
            )
        )
        return marker
    }

    /**
     * The label is centred on the route's middle point.
     */
    private fun createMarkerDurationHikingRoute(geoPoint: GeoPoint, icon: Bitmap): Marker {
        val marker = Marker(
            MarkerOptions(
                position = GeoPointWithElevation(geoPoint, Elevation(0f)),
                icon = imageFromBitmap(App.instance!!.sdkContext, icon),
                anchor = Anchor(0.5f, 0.5f)
            )
        )
        return marker
    }

    /**
     * Anchor y = 0.9 puts a point near the bottom of the stop bubble on the location.
     */
    private fun createMarkerStop(geoPoint: GeoPoint, icon: Bitmap): Marker {
        val marker = Marker(
            MarkerOptions(
                position = GeoPointWithElevation(geoPoint, Elevation(0f)),
                icon = imageFromBitmap(App.instance!!.sdkContext, icon),
                anchor = Anchor(x = 0.5f, y = 0.9f)
            )
        )
        return marker
    }

    /**
     * Moves and turns the existing marker. The elevation stays at 1, as set at creation, above the
     * 0 used by the other markers.
     */
    private fun updateCarMarker(geoPoint: GeoPoint, course: Double) {
        markerCar?.position = GeoPointWithElevation(geoPoint, Elevation(1f))
        markerCar?.iconMapDirection = MapDirection(course)
    }

    private fun createCarMarker(geoPoint: GeoPoint, course: Double): Marker {
        val marker = Marker(
            MarkerOptions(
                position = GeoPointWithElevation(geoPoint, Elevation(1f)),
                icon = imageFromResource(App.instance!!.sdkContext, R.drawable.ic_car_marker),
                iconMapDirection = MapDirection(course),
                animatedAppearance = true
            )
        )
        return marker
    }

    /**
     * The gradient has three identical colors and an all-zero index array with size − 2 entries,
     * so any index it supplies selects the same route color; for example, 5 points give 3 zero
     * bytes. A 4 lpx white border surrounds the line.
     */
    private fun createCarLineRoute(listPoints: List<GeoPoint>): Polyline {
        return Polyline(
            PolylineOptions(
                points = listPoints,
                width = 4.lpx,
                color = ru.alneria.sdk.map.Color(context.resources.getColor(R.color.car_route_line_color, null)),
                gradientPolylineOptions = GradientPolylineOptions(
                    borderWidth = 4.lpx,
                    borderColor = ru.alneria.sdk.map.Color(Color.WHITE),
                    colors = List(3) {
                        ru.alneria.sdk.map.Color(context.resources.getColor(R.color.car_route_line_color, null))
                    },
                    colorIndices = ByteArray(listPoints.size - 2)
                ),
                zIndex = ZIndex(10)
            )
        )

    }

    /**
     * The view is measured again before it is redrawn, because a number with more digits changes
     * the label width and the bitmap size follows the measured size.
     */
    private fun setNewDurationForDurationHikingRoute(position: GeoPoint, duration: Int) {
        hikingRouteDurationMarker?.position = GeoPointWithElevation(position, Elevation(0f))

        hikingRouteDurationView?.findViewById<TextView>(R.id.hiking_route_duration_text)?.text = "$duration мин"

        hikingRouteDurationView?.let { durationView ->
            layoutView(durationView)
            hikingRouteDurationMarker?.icon = imageFromBitmap(App.instance!!.sdkContext, getBitmapFromView(durationView))
        }
    }

    /**
     * Uses the highlighted layout when the city's name matches the current city's name, and the
     * plain layout otherwise.
     */
    private fun createMarkerCityView(city: City, currentCity: City?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = if (city.cityName == (currentCity?.cityName ?: "")) {
            inflater.inflate(R.layout.marker_layout_current_city_name, null)
        } else {
            inflater.inflate(R.layout.marker_layout_city_name, null)
        }
        view.findViewById<TextView>(R.id.city_name).text = city.cityName
        layoutView(view)
        return view
    }

    private fun createMarkerIconForHikingRouteDuration(duration: Int): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =  inflater.inflate(R.layout.hiking_route_duration, null)
        view.findViewById<TextView>(R.id.hiking_route_duration_text).text = "$duration мин"
        layoutView(view)
        return view
    }

    /**
     * Updates the kept view's name and cross-route visibility, lays it out again and replaces the
     * icon, so the marker can change without being recreated.
     */
    private fun setNewDataInStartStopMarker(geoPoint: GeoPoint, stopName: String?, isNeedCrossRoute: Boolean) {
        markerStartStop?.position = GeoPointWithElevation(geoPoint, Elevation(0f))

        viewForMarkerStartStop?.findViewById<TextView>(R.id.stop_name)?.text = stopName

        viewForMarkerStartStop?.findViewById<TextView>(R.id.is_need_cross_route)?.run {
            visibility = if (isNeedCrossRoute) View.VISIBLE else View.GONE
        }

        viewForMarkerStartStop?.let {
            layoutView(it)
            markerStartStop?.icon = imageFromBitmap(App.instance!!.sdkContext, getBitmapFromView(it))
        }
    }

    /**
     * Same in-place update as the start stop, without the cross-route note.
     */
    private fun setNewDataInFinishStopMarker(geoPoint: GeoPoint, stopName: String?) {
        markerFinishStop?.position = GeoPointWithElevation(geoPoint, Elevation(0f))
        viewForMarkerFinishStop?.findViewById<TextView>(R.id.stop_name)?.text = stopName
        viewForMarkerFinishStop?.let {
            layoutView(it)
            markerFinishStop?.icon = imageFromBitmap(App.instance!!.sdkContext, getBitmapFromView(it))
        }
    }

    /**
     * Laid out right away so that the measured size is ready before getBitmapFromView reads it.
     */
    private fun createMarkerViewIconForStartStop(stopName: String?, isNeedCrossRoute: Boolean): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =  inflater.inflate(R.layout.marker_start_stop_for_map, null)
        view.findViewById<TextView>(R.id.stop_name).text = stopName
        view.findViewById<View>(R.id.is_need_cross_route).run {
            visibility = if (isNeedCrossRoute) View.VISIBLE else View.GONE
        }
        layoutView(view)
        return view
    }

    private fun createMarkerViewIconForFinishStop(stopName: String?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =  inflater.inflate(R.layout.marker_finish_stop_for_map, null)
        view.findViewById<TextView>(R.id.stop_name).text = stopName
        layoutView(view)
        return view
    }

    // Measures and lays out a detached view so it can be drawn into a bitmap
    private fun layoutView(view: View) {
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(measureSpec, measureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * The view must already be measured. A measured width or height of 0 makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun getGeoPointFromAddress(address: Address?): GeoPoint? {
        return if (address != null) {
            GeoPoint(address.latitude, address.longitude)
        } else {
            null
        }
    }

    /**
     * Private-mode preferences file, readable only by this app.
     */
    private fun initSharedPreferences() {
        sharedPreferencesLastLocation = context.getSharedPreferences(
            "com.quatedor.mt.client.LAST_LOCATION",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Compares the latitude and longitude objects with equals. Two null points count as equal, and
     * so does one point compared with itself.
     */
    private fun checkPointsIsEquals(geoPointOne: GeoPoint?, geoPointTwo: GeoPoint?): Boolean {
        if (geoPointOne?.latitude == geoPointTwo?.latitude && geoPointOne?.longitude == geoPointTwo?.longitude) {
            return true
        }
        else {
            return false
        }
    }

    /**
     * Shared by the corporate fixed points and the car's intermediate stops, so both use the same
     * centred icon.
     */
    private fun createFixedPointMarker(stop: GeoPoint): Marker {
        return Marker(
            MarkerOptions(
                position = GeoPointWithElevation(stop, Elevation(0f)),
                icon = StopInRoadIcon.icon,
                anchor = Anchor(0.5f, 0.5f)
            )
        )
    }

    /**
     * A Kotlin object is initialised on first access, so the icon is loaded once when first used,
     * and App.instance must exist by then.
     */
    private object StopInRoadIcon {
        val icon = imageFromResource(App.instance!!.sdkContext, R.drawable.ic_stop_in_road)
    }
}
