/*
 * Builds GeoPointWithElevation values from raw degrees or an existing GeoPoint, and adds bearing,
 * distance and move operations. Each operation strips elevation through the point property and
 * delegates to CoordinatesGlobal, so elevation never affects the result. Only move puts the
 * original elevation back onto the new point.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.CoordinatesGlobal
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.coordinates.withElevation
import ru.alneria.sdk.map.Meter

/**
 * Wraps the raw degrees in Latitude and Longitude; when elevation is omitted, Elevation() gives 0
 * metres.
 */
public fun GeoPointWithElevation(latitude: Double,
    longitude: Double,
    elevation: Elevation = Elevation()
) : GeoPointWithElevation = GeoPointWithElevation(
    Latitude(latitude),
    Longitude(longitude),
    elevation
)

/**
 * Copies only latitude and longitude from the GeoPoint, so a caller-supplied elevation is the only
 * height kept.
 */
public fun GeoPointWithElevation(
    point: GeoPoint,
    elevation: Elevation = Elevation()
) : GeoPointWithElevation = GeoPointWithElevation(
    point.latitude,
    point.longitude,
    elevation
)

/**
 * Builds a fresh GeoPoint on every read, without the elevation.
 */
public val GeoPointWithElevation.point: GeoPoint
    get() = GeoPoint(latitude = latitude, longitude = longitude)

/**
 *
 * @return  Значения направления от одной точки к другой
 */
public fun GeoPointWithElevation.bearing(point: GeoPoint): Bearing = CoordinatesGlobal.`$calculateBearing`(this.point, point)

/**
 * Narrows the computed distance to Float before wrapping it in Meter.
 */
public fun GeoPointWithElevation.distance(point: GeoPoint): Meter = Meter(CoordinatesGlobal.`$calculateDistance`(this.point, point).toFloat())

/**
 * @param #bearing   Азимут
 * @param #meter     Длина пути
 *
 * @return Новая точка
 */
public fun GeoPointWithElevation.move(bearing: Bearing, meter: Meter): GeoPointWithElevation = CoordinatesGlobal.`$move`(point, bearing, meter.value).withElevation(elevation)
