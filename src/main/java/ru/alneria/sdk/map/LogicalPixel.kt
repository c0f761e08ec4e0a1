/*
 * Holds a single Float value, zero by default, as a data class.
 */
package ru.alneria.sdk.map

data class LogicalPixel(val value: Float = 0f) {
    companion object {}
}
