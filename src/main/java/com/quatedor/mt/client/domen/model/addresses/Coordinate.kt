package com.quatedor.mt.client.domen.model.addresses

/**
 * The point of a favourite address; lat and lon read the same values.
 */
data class Coordinate(
    val latitude: Double,
    val longitude: Double
) {
    val lat: Double get() = latitude
    val lon: Double get() = longitude
}
