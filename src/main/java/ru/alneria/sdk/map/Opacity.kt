/*
 * Wraps a float opacity value that defaults to 0.
 */
package ru.alneria.sdk.map

data class Opacity(val value: Float = 0F) {
    internal companion object
}
