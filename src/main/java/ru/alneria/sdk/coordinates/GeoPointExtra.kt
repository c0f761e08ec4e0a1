package ru.alneria.sdk.coordinates

import ru.alneria.sdk.geometry.Elevation
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Meter

/**
 * Builds a point from raw degrees as if it were a secondary constructor. Latitude comes first,
 * then longitude. No range check happens here, so swapped arguments still produce a point.
 */
fun GeoPoint(latitude: Double, longitude: Double) = GeoPoint(Latitude(latitude), Longitude(longitude))

/**
 * Возвращает GeoPointWithElevation на основе этой GeoPoint
 * @param elevation высота
 */
fun GeoPoint.withElevation(elevation: Elevation = Elevation(0.0f)): GeoPointWithElevation =
        GeoPointWithElevation(this, elevation)

/**
 * Возвращает азимут [Bearing] от текущей точки до [point].
 */
fun GeoPoint.bearing(point: GeoPoint): Bearing =
        CoordinatesGlobal.`$calculateBearing`(this, point)

/**
 * Возвращает расстояние [Meter] до [point].
 */
fun GeoPoint.distance(point: GeoPoint): Meter =
        Meter(CoordinatesGlobal.`$calculateDistance`(this, point).toFloat())

/**
 * Возвращает координаты [GeoPoint], в результате смещения текущей точки под углом [bearing] на расстояние [meter].
 */
fun GeoPoint.move(bearing: Bearing, meter: Meter): GeoPoint =
        CoordinatesGlobal.`$move`(this, bearing, meter.value)
