package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Positions and zoom level of camera
 */
public data class CameraPosition(
    /** Geographical coordinates */
    val point: GeoPoint,
    /** Zoom level */
    val zoom: Zoom,
    /** Camera tilt */
    val tilt: Tilt = Tilt(0f),
    /** Camera bearing */
    val bearing: Bearing = Bearing(0.0),
) {
    /**
     * The companion lets extensions attach to the type. Tilt and bearing default to zero, so only
     * point and zoom are required.
     */
    public companion object
}
