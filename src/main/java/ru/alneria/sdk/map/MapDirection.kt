/*
 * Holds one Double value, 0.0 by default, in a value-equality data class.
 */
package ru.alneria.sdk.map

data class MapDirection(
    val `value`: Double = 0.0
) {
    companion object
}
