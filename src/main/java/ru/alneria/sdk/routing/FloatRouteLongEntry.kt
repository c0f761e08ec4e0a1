/*
 * Immutable record tying a RoutePoint and a RouteDistance to a Float value.
 */
package ru.alneria.sdk.routing

public data class FloatRouteLongEntry(
  public val point: RoutePoint,
  public val length: RouteDistance,
  public val `value`: Float,
) {
  public companion object
}
