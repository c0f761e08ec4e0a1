/*
 * Converts the zones response into a GeoZoneWrapper that holds the intercity and common zone
 * lists, and a missing list becomes empty. Each zone goes through convertGeoZone, which converts
 * its polygons through convertPolygon. The zone id is passed down so that every polygon records
 * its owning zone.
 */
package com.quatedor.mt.client.data.mappers.zones_points

import com.google.android.gms.maps.model.LatLng
import com.quatedor.mt.client.data.model.response.zones_points.ZonesDTO
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.domen.model.zones_points.GeoZoneWrapper
import ru.alneria.sdk.coordinates.GeoPoint

class ZonesDTOtoZones : (ZonesDTO) -> GeoZoneWrapper {

    override fun invoke(dto: ZonesDTO): GeoZoneWrapper {
        val intercityZones =
            dto.data.item.intercity?.map { convertGeoZone(it) } ?: listOf()
        val commonZones = dto.data.item.common?.map { convertGeoZone(it) } ?: listOf()
        return GeoZoneWrapper(intercityZones, commonZones)
    }

    companion object {
        /**
         * Builds the polygon's coordinates twice from the same pairs, once as GeoPoint and once as
         * LatLng. A missing geometry leaves both lists null.
         */
        private fun convertPolygon(polygons: ZonesDTO.Polygons, zoneId: String): GeoZone.Polygon {
            val id = polygons.polygonId
            val name = polygons.name
            val pointsId = polygons.fixedPointIds
            // geometry pairs are stored as [longitude, latitude]
            val geometry2GIS = polygons.geometry?.map {
                // Only the first and last elements of each pair are read, so [37.6, 55.7] becomes
                // latitude 55.7, longitude 37.6. An empty pair makes first() throw.
                GeoPoint(it.last(), it.first())
            }
            val geoPoints = polygons.geometry?.map {
                LatLng(it.last(), it.first())
            }
            return GeoZone.Polygon(
                polygonId = id,
                name = name,
                zoneId = zoneId,
                fixedPointIds = pointsId,
                geometry = geometry2GIS,
                geometryLatLng = geoPoints?.toMutableList()
            )
        }

        private fun convertGeoZone(zone: ZonesDTO.GeoZone): GeoZone {
            val polygons = zone.polygons?.map { convertPolygon(it, zone.zoneId) } ?: emptyList()
            return GeoZone(
                zoneId = zone.zoneId,
                name = zone.name,
                polygons = polygons,
                centerPoint = zone.centerPoint.let {
                    // An absent center is not null here: it becomes GeoPoint(0.0, 0.0).
                    GeoPoint(
                        it?.centerLatitude ?: 0.0,
                        it?.centerLongitude ?: 0.0
                    )
                },
                isHidden = zone.isHidden,
                startWork = zone.startWork,
                endWork = zone.endWork,
                isTechnicalWorks = zone.technicalWorks,
                timeZone = zone.timeZone,
                allowedZoneDestinations = zone.allowedZoneDestinations
            )
        }
    }
}
