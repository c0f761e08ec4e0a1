/*
 * Tells whether a route point lies on a stretch carrying level information, which counts as
 * indoors.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.RoutePoint

internal fun Route.isIndoor(position: RoutePoint?): Boolean {
    // The levels object is closed after the check.
    return this.levels.use { it.isIndoor(position) }
}

internal fun RouteLevelInfoRouteLongAttribute.isIndoor(position: RoutePoint?): Boolean {
    if (position == null) return false
    val value = entry(at = position)?.value ?: return false
    // Both ids are needed; a null position or missing entry gives false.
    return value.beginId != null && value.endId != null
}
