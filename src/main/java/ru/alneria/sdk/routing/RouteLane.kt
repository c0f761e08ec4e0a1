/*
 * Describes one lane: its chosen maneuver, the set of maneuvers it allows, a speed limit and two
 * restriction flags; only module code can construct it.
 */
package ru.alneria.sdk.routing

import java.util.EnumSet

data class RouteLane internal constructor(
    val routeManeuver: RouteLaneManeuver = RouteLaneManeuver.UNDEFINED,
    val maneuvers: EnumSet<RouteLaneManeuver>,
    val speedLimit: Float = 0.0f,
    val prohibited: Boolean = false,
    val onlyPublicTransport: Boolean = false
) {
    companion object
}
