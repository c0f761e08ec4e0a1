/*
 * Pairs a geographic point with a single accuracy value for it.
 */
package ru.alneria.sdk.positioning

import ru.alneria.sdk.coordinates.GeoPoint

data class LocationCoordinates(val value: GeoPoint, val accuracy: Double) {
    companion object
}
