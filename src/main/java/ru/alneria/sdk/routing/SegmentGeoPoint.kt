package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Объект, составляющий обобщённое отображение из [GeoPoint] в [Bearing].
 *
 * @property point Значение [GeoPoint].
 * @property bearing Значение [Bearing].
 */
data class SegmentGeoPoint(
    val point: GeoPoint,
    val bearing: Bearing
) {
    /**
     * The empty companion gives extension functions a place for static-style members.
     */
    companion object
}
