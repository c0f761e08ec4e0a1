/*
 * Pairs a route point and distance with a truck pass zone id, as one immutable value.
 */
package ru.alneria.sdk.routing

public data class TruckPassZoneIdRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TruckPassZoneId
) {
    public companion object
}
