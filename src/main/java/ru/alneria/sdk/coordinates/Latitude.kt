package ru.alneria.sdk.coordinates

/**
 * Latitude. A positive value corresponds to the northern latitude values and negative
 * corresponds to the southern.
 *
 * @param value value
 */
data class Latitude(val value: Double = 0.0) {
    /**
     * Any Double is accepted. Nothing here limits the value's range.
     */
    companion object
}
