/*
 * Typed wrapper around a Long id, compared by value.
 */
package ru.alneria.sdk

public data class BuildingId(
    public val `value`: Long = 0L,
) {
    public companion object
}
