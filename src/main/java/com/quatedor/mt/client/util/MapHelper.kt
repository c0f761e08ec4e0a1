/*
 * Geometry helpers over polygon zones given as GeoPoint lists. getPositionCenterNearestZone asks
 * findNearestPoint, for each zone, for the distance from the camera to that zone's closest edge.
 * It keeps the zone with the smallest distance and returns the first vertex of that zone's closest
 * edge. getMetersBetweenTwoPoints measures the distance between two points with Android's
 * Location.
 */
package com.quatedor.mt.client.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import ru.alneria.sdk.coordinates.GeoPoint

object MapHelper {

    /**
     * @param positionCamera Центр положения камеры
     * @param listPolygons Зоны
     */
    fun getPositionCenterNearestZone(positionCamera: GeoPoint?, listPolygons: List<List<GeoPoint>>?): GeoPoint? {
        // An empty zone list also returns null, because the loop never stores a point.
        if (positionCamera == null || listPolygons == null) return null
        //Расстояние до ближайшей зоны
        var distanceOne: Double? = null
        var latLngOneFinal: LatLng? = null
        listPolygons.forEachIndexed { _, points ->
            val mapPoint = findNearestPoint(positionCamera, points) //Ближайшая точка positionCamera,points
            // Elvis binds tighter than the comparison, so this is distanceOne > (first key or
            // -1.0). A zone replaces the best one only when its distance is strictly smaller, so
            // distances 120, 80, 80 keep the second zone.
            if (distanceOne != null && distanceOne!! > mapPoint?.keys?.first() ?: -1.0) {
                distanceOne = mapPoint?.keys?.first() ?: -1.0
                latLngOneFinal = mapPoint?.get(distanceOne!!)
            }
            // The first zone seeds the best distance, because the comparison above is skipped
            // while distanceOne is null.
            if (distanceOne == null) {
                distanceOne = mapPoint?.keys?.first() ?: -1.0
                latLngOneFinal = mapPoint?.get(distanceOne!!)
            }
        }
        return if (latLngOneFinal != null) GeoPoint(
            latLngOneFinal!!.latitude,
            latLngOneFinal!!.longitude
        ) else null
    }

    /**
     * The provider names passed to Location are only labels and do not affect distanceTo.
     */
    fun getMetersBetweenTwoPoints(geoPointOne: GeoPoint, geoPointTwo: GeoPoint): Float {
        val locationA = Location("locationA")
        locationA.latitude = geoPointOne.latitude.value
        locationA.longitude = geoPointOne.longitude.value

        val locationB = Location("locationB")
        locationB.latitude = geoPointTwo.latitude.value
        locationB.longitude = geoPointTwo.longitude.value
        return locationA.distanceTo(locationB) //the number of meters between two points
    }

    /**
     * Returns a one-entry map from the smallest edge distance to the first vertex of that edge. An
     * empty list yields the entry -1.0 mapped to null.
     */
    private fun findNearestPoint(test: GeoPoint?, target: List<GeoPoint>?): HashMap<Double, LatLng?>? {
        if (test == null || target == null) return null
        var minDistance = -1.0
        var nearestEdgeStart: LatLng? = null
        target.forEachIndexed { index, i ->
            val nextIndex = if (index + 1 >= target.size) 0 else index + 1
            val distanceCur = PolyUtil.distanceToLine(
                LatLng(
                    test.latitude.value,
                    test.longitude.value
                ), LatLng(i.latitude.value, i.longitude.value), LatLng(
                    target[nextIndex].latitude.value, target[nextIndex].longitude.value
                )
            )
            // -1.0 marks that no edge has been measured yet; strict less-than keeps the earliest
            // edge on ties.
            if (minDistance == -1.0 || distanceCur < minDistance) {
                nearestEdgeStart = LatLng(i.latitude.value, i.longitude.value)
                minDistance = distanceCur
            }
        }

        val finalData = hashMapOf<Double, LatLng?>()
        finalData[minDistance] = nearestEdgeStart
        return finalData
    }

    /**
     * Получить центральную точку полигона
     */
    private fun getPolygonCenterPoint(polygonPointsList: List<GeoPoint>): LatLng {
        // The center is the midpoint of the vertices' bounding box, not the area centroid, and
        // build throws if the list is empty.
        val builder = LatLngBounds.Builder()
        for (index in polygonPointsList.indices) {
            builder.include(
                LatLng(
                    polygonPointsList[index].latitude.value,
                    polygonPointsList[index].longitude.value
                )
            )
        }
        return builder.build().center
    }
}
