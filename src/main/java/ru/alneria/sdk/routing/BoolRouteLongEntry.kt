/*
 * Immutable record pairing a route point and length with a boolean flag.
 */
package ru.alneria.sdk.routing

@Suppress("RedundantVisibilityModifier", "unused")
public data class BoolRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: Boolean
) {
    public companion object
}
