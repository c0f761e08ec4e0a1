/*
 * Holds a zoom level as a Float, which is zero when no value is given.
 */
package ru.alneria.sdk.map

data class Zoom(
    val value: Float = 0F
    ) {
    companion object
}
