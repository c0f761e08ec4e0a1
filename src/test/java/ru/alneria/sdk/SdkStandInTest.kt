/*
 * Starts the map SDK once with Robolectric's application and builds a MapView inside a real
 * activity. The test then waits for the view's map, places a marker and a polygon through a
 * MapObjectManager, and moves the camera. Each asynchronous step is finished by idling the main
 * looper. Only then are the camera position, the objects' data and the manager's object list read
 * back.
 */
package ru.alneria.sdk

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.withElevation
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Polygon
import ru.alneria.sdk.map.PolygonOptions
import ru.alneria.sdk.map.Zoom

/** The map layer over the engine stand-in: the context App makes (every test in this JVM shares it), a map view, objects and the camera. */
@RunWith(RobolectricTestRunner::class)
class SdkStandInTest {
    @Test
    fun mapKeepsObjectsAndCameraPosition() {
        DGis.initialize(
            appContext = RuntimeEnvironment.getApplication(),
            httpOptions = HttpOptions(),
            logOptions = LogOptions(systemLevel = LogLevel.ERROR),
            dataCollectConsent = PersonalDataCollectionConsent.GRANTED,
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mapView = MapView(activity)
        activity.setContentView(mapView)
        var map: Map? = null
        // The map arrives through a callback rather than as a return value, so map stays null
        // until that callback runs.
        mapView.getMapAsync { map = it }
        // Idling the main looper runs the work queued on it, which the test relies on to deliver
        // the map before the check below.
        shadowOf(Looper.getMainLooper()).idle()
        // map is a var captured by the lambda, so Kotlin cannot smart-cast it. assertNotNull fails
        // the test on null, and map!! then gives the non-null Map.
        val readyMap = assertNotNull(map).let { map!! }

        val manager = MapObjectManager(readyMap)
        val start = GeoPoint(55.75, 37.62)
        // The marker's position is the elevated form of the point, so the later check compares
        // against start.withElevation(), not start.
        val marker = Marker(MarkerOptions(position = start.withElevation(), icon = null, userData = "start"))
        val zone = listOf(start, GeoPoint(55.76, 37.63), GeoPoint(55.74, 37.64))
        val polygon = Polygon(PolygonOptions(contours = listOf(zone), color = Color(0x5500FF00)))
        manager.addObject(marker)
        manager.addObject(polygon)
        val target = CameraPosition(point = GeoPoint(55.755, 37.63), zoom = Zoom(14f))
        readyMap.camera.move(target)
        // Idles the main looper again so any work the move queued has run before the camera
        // position is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(target, readyMap.camera.position)
        assertEquals(start.withElevation(), marker.position)
        assertEquals("start", marker.userData)
        assertEquals(listOf(zone), polygon.contours)
        // Both objects are expected back for the target position, marker first, in the order they
        // were added to the manager.
        assertEquals(listOf(marker, polygon), manager.clusteringObjects(target))
    }
}
