/*
 * Couples a route with the options that built it, which may be null.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.Route

data class RouteInfo(val route: Route, val routeBuildOptions: RouteBuildOptions?) {
    companion object
}
