/*
 * Groups four Float tilt parameters. None has a default, so callers must give all four.
 */
package ru.alneria.sdk.map

data class TiltSettings(
    val lenOnDegreeMm: Float,
    val horizontalSwerveDeg: Float,
    val verticalSwerveDeg: Float,
    val thresholdMm: Float
    ) {
    companion object
}
