package ru.alneria.sdk.coordinates

/**
 * Longitude. A positive value corresponds to the eastern longitude values and negative
 * corresponds to the western.
 *
 * @param value value
 */
data class Longitude(val value: Double = 0.0) {
    /**
     * Any Double is accepted. Nothing here limits the value's range.
     */
    companion object
}
