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
import ru.alneria.sdk.routing.RoadRule
import ru.alneria.sdk.routing.RouteInstruction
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

/**
 * The maneuver's icon: start, finish, roundabout and U-turn by kind; at a crossroad a straight arrow under 20 degrees of
 * turn, else the turn arrow (drawn to the right, mirrored for a negative, leftward angle). Roundabouts and U-turns are
 * mirrored under left-hand traffic. Indoor steps have no icon.
 */
internal fun RouteInstruction.toIcon(roadRule: RoadRule?): ManeuverIcon? {
    val info = extraInstructionInfo
    val leftHand = roadRule == RoadRule.LEFT_HAND_TRAFFIC
    val turnAngle = info.asCarCrossroad?.turnAngle ?: info.asPedestrianCrossroad?.maneuvers?.firstOrNull()?.turnAngle
        ?: info.asBicycleCrossroad?.maneuvers?.firstOrNull()?.turnAngle ?: info.asScooterCrossroad?.maneuvers?.firstOrNull()?.turnAngle
    return when {
        info.isCarStart() || info.isPedestrianStart() || info.isBicycleStart() || info.isScooterStart() -> ManeuverIcon(R.drawable.dgis_maneuver_start)
        info.isCarFinish() || info.isPedestrianFinish() || info.isBicycleFinish() || info.isScooterFinish() -> ManeuverIcon(R.drawable.dgis_maneuver_finish)
        info.isCarRoundabout() -> ManeuverIcon(R.drawable.dgis_maneuver_roundabout, leftHand)
        info.isCarUturn() -> ManeuverIcon(R.drawable.dgis_maneuver_uturn, leftHand)
        turnAngle == null -> null
        kotlin.math.abs(turnAngle) < 20 -> ManeuverIcon(R.drawable.dgis_maneuver_straight)
        else -> ManeuverIcon(R.drawable.dgis_maneuver_turn, turnAngle < 0)
    }
}

/** The point object's icon on the given side of the traffic line. */
internal fun TrafficLinePointObject.Type.toNormalIcon(position: TrafficLineControl.PointObjectsPosition): Int {
    val left = position == TrafficLineControl.PointObjectsPosition.LEFT
    return when (this) {
        TrafficLinePointObject.Type.ACCIDENT -> if (left) R.drawable.dgis_traffic_line_accident_left else R.drawable.dgis_traffic_line_accident
        TrafficLinePointObject.Type.ROAD_WORKS -> if (left) R.drawable.dgis_traffic_line_road_works_left else R.drawable.dgis_traffic_line_road_works
        TrafficLinePointObject.Type.INTERMEDIATE_POINT ->
            if (left) R.drawable.dgis_traffic_line_intermediate_point_left else R.drawable.dgis_traffic_line_intermediate_point
    }
}

/** The point object's small icon, shown once the normal one collapses. */
internal fun TrafficLinePointObject.Type.toSmallIcon(): Int = when (this) {
    TrafficLinePointObject.Type.ACCIDENT -> R.drawable.dgis_traffic_line_accident_small
    TrafficLinePointObject.Type.ROAD_WORKS -> R.drawable.dgis_traffic_line_road_works_small
    TrafficLinePointObject.Type.INTERMEDIATE_POINT -> R.drawable.dgis_traffic_line_intermediate_point_small
}
