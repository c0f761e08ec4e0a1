/*
 * Holds a list of traffic routes together with route parameters.
 */
package ru.alneria.sdk.routing

/**
 * C++ class: RouteEditorRoutesInfo.
 * */
data class RouteEditorRoutesInfo(
    val routes: List<TrafficRoute>,
    val routeParams: RouteEditorRouteParams,
) {
    companion object;
}
