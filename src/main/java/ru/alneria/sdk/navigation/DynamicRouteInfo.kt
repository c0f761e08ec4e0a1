/*
 * Pairs a route's road-event attribute with its traffic data as one value.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RoadEventRouteAttribute
import ru.alneria.sdk.routing.Traffic

data class DynamicRouteInfo(
    val roadEvents: RoadEventRouteAttribute,
    val traffic: Traffic,
) {
    companion object
}
