/*
 * Moves the map camera to fit a whole route and publishes whether this route overview mode is on.
 * Attaching to a map keeps its camera and watches camera behaviour changes, clearing the flag
 * whenever a new behaviour carries a position. Detaching closes the camera and every subscription.
 * Until a map is attached, showing a route and cancelling the overview do nothing, because no
 * camera is held.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.findMapView
import ru.alneria.sdk.map.getPadding
import ru.alneria.sdk.map.toMapGeometry
import ru.alneria.sdk.routing.Route

class ShowRouteControl @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : MapControl(context, attrs, defStyleAttr) {

    private var camera: Camera? = null

    private val _isRouteOverviewChannel = MutableStatefulChannel(false)
    val isRouteOverviewChannel: StatefulChannel<Boolean>
        get() = _isRouteOverviewChannel
    /**
     * Reads and writes the same channel value that isRouteOverviewChannel exposes.
     */
    var isRouteOverview: Boolean get() = isRouteOverviewChannel.value
        set(value) {_isRouteOverviewChannel.value = value}

    private val closeables = mutableListOf<AutoCloseable>()

    override fun attachToMap(map: Map) {
        camera = map.camera.also {
            closeables.add(
                    it.behaviourChannel.connect { cameraBehaviorWithReason ->
                        // Новое поведение камеры с позицией сбрасывает режим обзора маршрута
                        if (cameraBehaviorWithReason.newBehaviour.position != null) {
                            _isRouteOverviewChannel.value = false
                        }
                    }
            )
        }
    }

    override fun detachFromMap(map: Map) {
        camera?.close()
        camera = null

        closeables.forEach { it.close() }
        closeables.clear()
    }

    fun showRoute(route: Route) {
        camera?.let { camera ->
            findMapView(this)?.let { mapView ->
                val padding = getPadding(mapView)
                val mapGeometry = toMapGeometry(route.geometry)
                camera.move(calcPosition(camera, mapGeometry, padding))
                _isRouteOverviewChannel.value = true
            }
        }
    }

    fun cancelRouteOverview() {
        camera?.let { camera ->
            camera.setBehaviour(FollowControl.FOLLOW_BEHAVIOUR)
        }
    }
}
