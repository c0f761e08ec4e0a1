/*
 * Pairs a road surface value with its start point and covered length.
 */
package ru.alneria.sdk.routing

public data class RoadSurfaceRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: RoadSurface
) {
    public companion object
}
