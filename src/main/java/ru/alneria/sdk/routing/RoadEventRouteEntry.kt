/*
 * Holds a brief road event together with a route point, with data class value equality.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.navigation.BriefRoadEvent

data class RoadEventRouteEntry(val point: RoutePoint, val value: BriefRoadEvent) {
    companion object
}
