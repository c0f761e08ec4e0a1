/*
 * Holds a route's start and finish search points; equality compares both fields.
 */
package ru.alneria.sdk.routing

data class BriefRouteInfoSearchPoints(
    val startPoint: RouteSearchPoint,
    val finishPoint: RouteSearchPoint,
) {
    companion object
}
