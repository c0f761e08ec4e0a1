/*
 * Models a geographic zone as polygons plus working hours, time zone, visibility and
 * technical-works flags, and the zone ids it allows as destinations; every field is nullable, so
 * readers must handle absent values.
 */
package com.quatedor.mt.client.domen.model.zones_points

import com.google.android.gms.maps.model.LatLng
import ru.alneria.sdk.coordinates.GeoPoint

data class GeoZone(
    val zoneId: String?,
    val name: String?,
    val polygons: List<Polygon>?,
    val centerPoint: GeoPoint?,  // Center for map
    val isHidden: Boolean?,
    val startWork: String?,
    val endWork: String?,
    val isTechnicalWorks: Boolean?,
    val timeZone: String?,
    val allowedZoneDestinations: List<String>?  // List of zoneId
) {
    /**
     * Each polygon keeps its outline twice: as GeoPoint values and as a mutable Google Maps LatLng
     * list.
     */
    data class Polygon(
        val polygonId: String?,
        val name: String?,
        val zoneId: String?,
        val fixedPointIds: List<Int>?,
        val geometry: List<GeoPoint>?,
        val geometryLatLng: MutableList<LatLng>?,
    )
}
