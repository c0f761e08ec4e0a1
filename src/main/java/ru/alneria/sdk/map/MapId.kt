/*
 * Holds one Int value, 0 by default, compared by value.
 */
package ru.alneria.sdk.map

data class MapId(
    val `value`: Int = 0
) {
    companion object
}
