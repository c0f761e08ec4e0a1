/*
 * Holds a tilt as a Float, which is zero when no value is given.
 */
package ru.alneria.sdk.map

data class Tilt(
    val value: Float = 0F
    ) {
    companion object
}
