/*
 * Wraps a style layer's id string, so equality and hashing follow that string.
 */
package ru.alneria.sdk.map

data class StyleLayerId(
    val id: String
    ) {
    companion object
}
