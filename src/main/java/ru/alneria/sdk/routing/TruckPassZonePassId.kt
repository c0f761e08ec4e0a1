/*
 * Wraps an integer pass id in its own type, compared by value.
 */
package ru.alneria.sdk.routing

public data class TruckPassZonePassId(
    val value: Int = 0
) {
    public companion object
}
