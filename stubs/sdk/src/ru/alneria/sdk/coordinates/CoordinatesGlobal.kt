// Stand-in for the SDK engine's coordinate functions: plain spherical-earth math.
package ru.alneria.sdk.coordinates

import kotlin.math.*

object CoordinatesGlobal {
    private const val R = 6371008.8

    fun `$isValid`(p: GeoPoint) = p.latitude.value in -90.0..90.0 && p.longitude.value in -180.0..180.0

    fun `$isValid`(r: GeoRect) = `$isValid`(r.southWestPoint) && `$isValid`(r.northEastPoint) &&
        r.southWestPoint.latitude.value <= r.northEastPoint.latitude.value

    fun `$isDegenerate`(r: GeoRect) = r.southWestPoint.latitude.value == r.northEastPoint.latitude.value ||
        r.southWestPoint.longitude.value == r.northEastPoint.longitude.value

    fun `$contains`(r: GeoRect, p: GeoPoint) = p.latitude.value in r.southWestPoint.latitude.value..r.northEastPoint.latitude.value &&
        p.longitude.value in r.southWestPoint.longitude.value..r.northEastPoint.longitude.value

    fun `$contains`(r: GeoRect, r2: GeoRect) = `$contains`(r, r2.southWestPoint) && `$contains`(r, r2.northEastPoint)

    fun `$intersects`(r: GeoRect, r2: GeoRect) =
        r.southWestPoint.latitude.value <= r2.northEastPoint.latitude.value && r2.southWestPoint.latitude.value <= r.northEastPoint.latitude.value &&
        r.southWestPoint.longitude.value <= r2.northEastPoint.longitude.value && r2.southWestPoint.longitude.value <= r.northEastPoint.longitude.value

    fun `$expand`(r: GeoRect, p: GeoPoint) = `$expand`(r, GeoRect(p, p))

    fun `$expand`(r: GeoRect, r2: GeoRect) = GeoRect(
        GeoPoint(Latitude(min(r.southWestPoint.latitude.value, r2.southWestPoint.latitude.value)), Longitude(min(r.southWestPoint.longitude.value, r2.southWestPoint.longitude.value))),
        GeoPoint(Latitude(max(r.northEastPoint.latitude.value, r2.northEastPoint.latitude.value)), Longitude(max(r.northEastPoint.longitude.value, r2.northEastPoint.longitude.value))))

    fun `$calculateDistance`(a: GeoPoint, b: GeoPoint): Double {
        val la1 = Math.toRadians(a.latitude.value); val la2 = Math.toRadians(b.latitude.value)
        val dLa = la2 - la1; val dLo = Math.toRadians(b.longitude.value - a.longitude.value)
        val h = sin(dLa / 2).pow(2) + cos(la1) * cos(la2) * sin(dLo / 2).pow(2)
        return 2 * R * asin(sqrt(min(1.0, h)))
    }

    fun `$calculateBearing`(a: GeoPoint, b: GeoPoint): Bearing {
        val la1 = Math.toRadians(a.latitude.value); val la2 = Math.toRadians(b.latitude.value)
        val dLo = Math.toRadians(b.longitude.value - a.longitude.value)
        val y = sin(dLo) * cos(la2); val x = cos(la1) * sin(la2) - sin(la1) * cos(la2) * cos(dLo)
        return Bearing((Math.toDegrees(atan2(y, x)) + 360) % 360)
    }

    fun `$move`(p: GeoPoint, bearing: Bearing, meters: Float): GeoPoint {
        val d = meters / R; val b = Math.toRadians(bearing.value)
        val la1 = Math.toRadians(p.latitude.value); val lo1 = Math.toRadians(p.longitude.value)
        val la2 = asin(sin(la1) * cos(d) + cos(la1) * sin(d) * cos(b))
        val lo2 = lo1 + atan2(sin(b) * sin(d) * cos(la1), cos(d) - sin(la1) * sin(la2))
        return GeoPoint(Latitude(Math.toDegrees(la2)), Longitude((Math.toDegrees(lo2) + 540) % 360 - 180))
    }
}
