/*
 * Holds a style zoom as a Float, which is zero when no value is given.
 */
package ru.alneria.sdk.map

data class StyleZoom(
    val value: Float = 0F
    ) {
    companion object
}
