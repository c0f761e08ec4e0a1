/*
 * Pairs a road type value with its start point and covered length.
 */
package ru.alneria.sdk.routing

public data class RoadTypeRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: RoadType
) {
    public companion object
}
