package ru.alneria.sdk.coordinates

/**
 * Geographic point.
 *
 * @param latitude latitude
 * @param longitude longitude
 */
data class GeoPoint(
        val latitude: Latitude,
        val longitude: Longitude
) {
    companion object

    /**
     * The constructor performs no range checks, so an out-of-range point can exist; check before
     * relying on it.
     */
    fun isValid(): Boolean {
        return CoordinatesGlobal.`$isValid`(this)
    }
}
