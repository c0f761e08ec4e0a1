/*
 * Immutable data-class pairing of a RoutePoint with a GeoPoint value.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

public data class GeoPointRouteEntry(
  public val point: RoutePoint,
  public val `value`: GeoPoint,
) {
  public companion object
}
