/*
 * Pairs a destination point with the route search settings used to build a route.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint

data class RouteBuildOptions(val finishPoint: RouteSearchPoint, val routeSearchOptions: RouteSearchOptions) {
    companion object
}
