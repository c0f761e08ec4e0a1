package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.routing.RoutePoint

/**
 * Position of lanes callout.
 *
 * @property mapId Id of the map.
 * @property routePoint Position of the point of the route.
 * @property geoPoint Position in geographic coordinates.
 */
data class LanesCalloutMapPosition(
    val mapId: MapId,
    val routePoint: RoutePoint,
    val geoPoint: GeoPoint
) {

    /**
     * The empty companion object lets extensions be declared on LanesCalloutMapPosition.Companion.
     */
    companion object {}
}
