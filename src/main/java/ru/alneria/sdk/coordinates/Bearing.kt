package ru.alneria.sdk.coordinates

/**
 * Азимут.
 *
 * @param value угол
 */
data class Bearing(val value: Double = 0.0) {
    /**
     * Empty companion object lets extension functions be declared on Bearing.Companion.
     */
    companion object
}
