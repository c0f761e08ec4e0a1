package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.StyleZoom
import ru.alneria.sdk.routing.RouteDistance

/**
 * SpeedRangeToZoom Represents map zoom level to speed range.
 * @param range Speed range
 * @param minDistanceToManeuver Min value for maneuver distance to reach zoom level corresponding to speed range
 * @param maxDistanceToManeuver Max value for maneuver distance to reach zoom level corresponding to speed range
 * @param zoom Zoom corresponding to speed range and distance to maneuver
 */
data class SpeedRangeToZoom (
    val range: SpeedRange,
    val minDistanceToManeuver: RouteDistance,
    val maxDistanceToManeuver: RouteDistance,
    val zoom: StyleZoom,
) {
    /**
     * A zoom applies when the speed falls in range and the distance to the maneuver is between
     * minDistanceToManeuver and maxDistanceToManeuver.
     */
    companion object
}
