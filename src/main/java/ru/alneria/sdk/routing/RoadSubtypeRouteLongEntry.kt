/*
 * Pairs a road subtype value with its start point and covered length.
 */
package ru.alneria.sdk.routing

public data class RoadSubtypeRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: RoadSubtype
) {
    public companion object
}
