// Stand-in for the SDK engine's missing map types: handles to engine-side objects (state kept by the engine stand-in), enums and plain data.
package ru.alneria.sdk.map

import android.view.View
import ru.alneria.sdk.Channel
import ru.alneria.sdk.LevelInfo
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation

typealias NativePtr = Long
typealias NativeHandle = Long

open class MapObject(nativePtr: Long) : NativeObject(nativePtr) {
    var userData: Any?
        get() = _userData()
        set(value) = _setUserData(value)
    private external fun _userData(): Any?
    private external fun _setUserData(userData: Any?)
}

open class SimpleMapObject(nativePtr: Long) : MapObject(nativePtr) {
    var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)
    var zIndex: ZIndex
        get() = _zIndex()
        set(value) = _setZIndex(value)
    private external fun _isVisible(): Boolean
    private external fun _setVisible(visible: Boolean)
    private external fun _zIndex(): ZIndex
    private external fun _setZIndex(zIndex: ZIndex)
}

data class PolygonOptions(
    val contours: List<List<GeoPoint>>,
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0f),
    val strokeColor: Color = Color(),
    val visible: Boolean = true,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
)

data class PolylineOptions(
    val points: List<GeoPoint>,
    val width: LogicalPixel = LogicalPixel(1f),
    val color: Color = Color(),
    val dashedPolylineOptions: DashedPolylineOptions? = null,
    val gradientPolylineOptions: GradientPolylineOptions? = null,
    val visible: Boolean = true,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
)

class Polyline(nativePtr: Long) : SimpleMapObject(nativePtr) {
    constructor(options: PolylineOptions) : this(_constructor(options))
    var points: List<GeoPoint>
        get() = _points()
        set(value) = _setPoints(value)
    private external fun _points(): List<GeoPoint>
    private external fun _setPoints(points: List<GeoPoint>)
    companion object {
        @JvmStatic
        private external fun _constructor(options: PolylineOptions): Long
    }
}

data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

val Int.lpx: LogicalPixel get() = LogicalPixel(toFloat())

/** The map view this view sits in, if any. */
fun findMapView(view: View): MapView? {
    var parent = view.parent
    while (parent != null && parent !is MapView) parent = parent.parent
    return parent as MapView?
}

/** The map padding that leaves this view's bounds as the working area of [mapView]. */
internal fun View.getPadding(mapView: MapView): Padding {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val mapAt = IntArray(2).also { mapView.getLocationInWindow(it) }
    val left = at[0] - mapAt[0]
    val top = at[1] - mapAt[1]
    return Padding(left, top, mapView.width - left - width, mapView.height - top - height)
}

class Image(nativePtr: Long) : NativeObject(nativePtr)

interface ImageLoader {
    fun load(): ImageData
}

open class Source(nativePtr: Long) : NativeObject(nativePtr)
class GeometryMapObjectSource(nativePtr: Long) : Source(nativePtr)
class GeometryMapObject(nativePtr: Long) : MapObject(nativePtr)
class MyLocationMapObject(nativePtr: Long) : MapObject(nativePtr)
class Style(nativePtr: Long) : NativeObject(nativePtr)

class Attributes(nativePtr: Long) : NativeObject(nativePtr) {
    external fun setAttributeValue(name: String, value: AttributeValue)
    external fun removeAttribute(name: String)
    external fun getAttributeValue(name: String): AttributeValue
    /** Names of the attributes each change touched. */
    val changed: Channel<Set<String>> get() = _changed()
    private external fun _changed(): Channel<Set<String>>
}

class IndoorBuilding(nativePtr: Long) : NativeObject(nativePtr) {
    val levels: List<LevelInfo> get() = _levels()
    var activeLevelIndex: Int
        get() = _activeLevelIndex()
        set(value) = _setActiveLevelIndex(value)
    private external fun _levels(): List<LevelInfo>
    private external fun _activeLevelIndex(): Int
    private external fun _setActiveLevelIndex(index: Int)
}

/** Converts between geographic and screen coordinates for the camera it was taken from. */
class Projection(nativePtr: Long) : NativeObject(nativePtr) {
    external fun mapToScreen(point: GeoPointWithElevation): ScreenPoint?
}
class CameraMoveController(nativePtr: Long) : NativeObject(nativePtr)
class SimpleClusterRenderer(nativePtr: Long) : NativeObject(nativePtr)
class NewValuesNotifier(nativePtr: Long) : NativeObject(nativePtr)
class RouteSourceSettings(nativePtr: Long) : NativeObject(nativePtr)

open class Event(nativePtr: Long) : NativeObject(nativePtr)
open class InputEvent(nativePtr: Long) : Event(nativePtr)

/** What the map found under a screen point. */
data class RenderedObjectInfo(val item: RenderedObject, val closestMapPoint: GeoPoint)
data class RenderedObject(val item: MapObject, val source: Source)

enum class CameraState { FREE, BUSY, FLY, FOLLOW_POSITION }
enum class CameraFollowState { OFF, FOLLOW_POSITION, FOLLOW_DIRECTION }
enum class CameraAnimationType { DEFAULT, LINEAR, SHOW_BOTH_POSITIONS }
enum class CameraAnimatedMoveResult { FINISHED, INTERRUPTED }
enum class CameraAnimatedMoveReason { CUSTOM, FOLLOW }
enum class CameraBehaviourChangeReason { USER, CUSTOM }
enum class FollowTilt { OFF }
enum class Alignment { BOTTOM_RIGHT }
enum class ZoomControlButton { ZOOM_IN, ZOOM_OUT }
enum class MapVisibilityState { VISIBLE, HIDDEN }
enum class MapRenderMode { SURFACE, TEXTURE }
enum class MapDataLoadingState { LOADING, LOADED }
enum class TextPlacement { BOTTOM_CENTER }
enum class RouteVisualizationType { NORMAL, BUBBLES }
enum class Gesture { SHIFT, SCALING, ROTATION, TILT }
enum class MapShiftDirection
enum class MapScalingDirection
enum class MapRotationDirection
enum class RotationCenter
enum class ScalingCenter
enum class RotationSettings
enum class RouteMapObjectCalloutLabelDisplayMode { ABSOLUTE_VALUES }
enum class RouteMapObjectCalloutLabelFlag
enum class RouteMapObjectPermanentDisplayFlag
enum class RouteMapObjectPassedDistanceVisualization

enum class CopyrightInsetsSide(val value: Int) {
    LEFT(1), TOP(2), RIGHT(4), BOTTOM(8);
    companion object {
        fun all(): Int = values().fold(0) { acc, side -> acc or side.value }
    }
}
