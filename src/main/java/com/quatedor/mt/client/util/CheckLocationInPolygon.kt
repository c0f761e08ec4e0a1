/*
 * Finds the first zone polygon containing a GeoPoint by converting it to a Google Maps LatLng and
 * testing each polygon in list order with PolyUtil; returns null when none matches or the list is
 * empty.
 */
package com.quatedor.mt.client.util

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import ru.alneria.sdk.coordinates.GeoPoint

object CheckLocationInPolygon {

    fun getPolygonByLocation(listPolygon: List<GeoZone.Polygon>, location: GeoPoint): GeoZone.Polygon? {
        val pos = LatLng(
            location.latitude.value,
            location.longitude.value
        )

        for (polygon in listPolygon) {
            // Requires geometryLatLng to be an ArrayList at runtime.
            val polygonLatLng = polygon.geometryLatLng as ArrayList<LatLng>
            // true treats edges as geodesic; on overlap the earliest polygon wins.
            val isInsidePolygon = PolyUtil.containsLocation(
                pos,
                polygonLatLng,
                true
            )
            if (isInsidePolygon) {
                return polygon
            }
        }

        return null //"Не входит в зоны обслуживания"
    }

    data class PolygonForCheckLocation(
        val zoneId: String,
        val listLatLng: List<LatLng>,
    )
}
