/*
 * Holds an Int z-index, which is zero when no value is given.
 */
package ru.alneria.sdk.map

data class ZIndex(
    val value: Int = 0
    ) {
    companion object
}
