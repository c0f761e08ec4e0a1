/*
 * Pairs a road rule value with its start point and covered length.
 */
package ru.alneria.sdk.routing

public data class RoadRuleRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: RoadRule
) {
    public companion object
}
