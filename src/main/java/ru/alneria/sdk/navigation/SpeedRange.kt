package ru.alneria.sdk.navigation

/**
 * SpeedRange Speed range representation
 * @param minSpeed Speed range min boundary
 * @param maxSpeed Speed range max boundary
 */
data class SpeedRange (
    val minSpeed: Double = 0.0,
    val maxSpeed: Double = 0.0,
) {
    /**
     * Both boundaries default to 0.0.
     */
    companion object
}
