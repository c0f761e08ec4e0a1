/*
 * Describes a route request: start, finish and search options, with intermediate points defaulting
 * to an empty list.
 */
package ru.alneria.sdk.routing

/**
 * C++ class: RouteEditorRouteParams.
 * */
data class RouteEditorRouteParams(
    val startPoint: RouteSearchPoint,
    val finishPoint: RouteSearchPoint,
    val routeSearchOptions: RouteSearchOptions,
    val intermediatePoints: List<RouteSearchPoint> = listOf(),
) {
    companion object;
}
