// Stand-in for the SDK's missing navigation types: handles to the navigator's engine-side parts and settings, enums, and the small helpers the controls use.
package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import java.util.EnumSet
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.road_events.RoadEventType
import ru.alneria.sdk.routing.ExtraInstructionInfo
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry
import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RouteCameraPurpose
import ru.alneria.sdk.routing.RoutePoint

class IndoorDetector(nativePtr: Long) : NativeObject(nativePtr) {
    val indoorChannel: StatefulChannel<Boolean> get() = _indoorChannel()
    private external fun _indoorChannel(): StatefulChannel<Boolean>
}

class MapManager(nativePtr: Long) : NativeObject(nativePtr) {
    external fun addMap(map: Map)
    external fun removeMap(map: Map)
}

class SoundNotificationSettings(nativePtr: Long) : NativeObject(nativePtr) {
    var enabledSoundCategories: EnumSet<SoundCategory>
        get() = _enabledSoundCategories()
        set(value) = _setEnabledSoundCategories(value)
    private external fun _enabledSoundCategories(): EnumSet<SoundCategory>
    private external fun _setEnabledSoundCategories(categories: EnumSet<SoundCategory>)
}

/** Looks up the name of the organisation behind an object id; the name arrives through [name]. */
class OrganisationNameProvider(nativePtr: Long) : NativeObject(nativePtr) {
    constructor() : this(_constructor())
    val name: StatefulChannel<String?> get() = _name()
    external fun updateObjectId(objectId: DgisObjectId?)
    private external fun _name(): StatefulChannel<String?>
    companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}

class RouteMapSettings(nativePtr: Long) : NativeObject(nativePtr)
class SimulationSettings(nativePtr: Long) : NativeObject(nativePtr)
class VoiceSelector(nativePtr: Long) : NativeObject(nativePtr)
class ExceedSpeedLimitSettings(nativePtr: Long) : NativeObject(nativePtr)
class DynamicRouteInfoSettings(nativePtr: Long) : NativeObject(nativePtr)
class FreeRoamSettings(nativePtr: Long) : NativeObject(nativePtr)
class NavigationVoice(nativePtr: Long) : NativeObject(nativePtr)

enum class SoundCategory { INSTRUCTIONS }
enum class Message { NONE, BAD_LOCATION, ROUTE_RESEARCH }
enum class InstructionManeuver { NONE, CROSSROAD_STRAIGHT, FINISH }

data class ManeuverIcon(val resourceId: Int, val flipped: Boolean = false)

object NavigationGlobal {
    @JvmStatic
    external fun getInstructionManeuver(extraInstructionInfo: ExtraInstructionInfo): InstructionManeuver
}

/** The message to show: no location first, then a route search that started during navigation. */
internal fun getMessage(state: State, prevState: State?, badLocation: Boolean): Message = when {
    badLocation -> Message.BAD_LOCATION
    state == State.ROUTE_SEARCH && prevState == State.NAVIGATION -> Message.ROUTE_RESEARCH
    else -> Message.NONE
}

/** The navigation manager of the NavigationView this view sits in, if any. */
internal fun getNavigationManager(view: View): NavigationManager? {
    var parent = view.parent
    while (parent != null && parent !is NavigationView) parent = parent.parent
    return (parent as NavigationView?)?.navigationManager
}

/** Meters as shown to the driver: whole meters under 1 km, then kilometres with one decimal under 10 km. */
fun formatMeters(meters: Int, context: Context): FormattedMeasure = when {
    meters < 1000 -> FormattedMeasure(meters.toString(), context.getString(R.string.dgis_m__meters))
    meters < 10000 -> FormattedMeasure(String.format("%.1f", meters / 1000.0), context.getString(R.string.dgis_km))
    else -> FormattedMeasure((meters / 1000).toString(), context.getString(R.string.dgis_km))
}

fun metersPerSecondToKilometersPerHour(speed: Number): Double = speed.toDouble() * 3.6

/** Traffic score 0..10 as the traffic line's colours: green up to 3, yellow up to 6, red above. */
internal fun Context.toTrafficColor(score: Int): ColorStateList = ColorStateList.valueOf(getThemeColor(when {
    score <= 3 -> R.attr.dgis_greenLineColor
    score <= 6 -> R.attr.dgis_yellowLineColor
    else -> R.attr.dgis_redLineColor
}))

internal val RouteCamera.isSpeedCamera: Boolean
    get() = RouteCameraPurpose.SPEED_CONTROL in purposes || RouteCameraPurpose.AVERAGE_SPEED_CONTROL in purposes
internal val RouteCamera.isNoStoppingCamera: Boolean get() = RouteCameraPurpose.NO_STOPPING_CONTROL in purposes

internal fun ExtraInstructionInfo.isIndoorInstruction(): Boolean =
    isPedestrianIndoorEnter() || isPedestrianIndoorExit() || isPedestrianIndoorFloorChange()

/** Accidents, road works and intermediate points placed along the route as ratios of its length (0 start, 1 end). */
internal fun getPointObjects(
    routeLength: Double, roadEvents: List<RoadEventRouteEntry>, intermediatePoints: List<GeoPointRouteEntry>
): Set<TrafficLinePointObject> {
    if (routeLength == 0.0) return emptySet()
    fun position(point: RoutePoint) = (point.distance.millimeters / routeLength).toFloat()
    val events = roadEvents.mapNotNull { entry ->
        when (entry.value.eventType) {
            RoadEventType.ACCIDENT -> TrafficLinePointObject(position(entry.point), TrafficLinePointObject.Type.ACCIDENT)
            RoadEventType.ROAD_WORKS -> TrafficLinePointObject(position(entry.point), TrafficLinePointObject.Type.ROAD_WORKS)
            else -> null
        }
    }
    val points = intermediatePoints.map { TrafficLinePointObject(position(it.point), TrafficLinePointObject.Type.INTERMEDIATE_POINT) }
    return (events + points).toSet()
}
