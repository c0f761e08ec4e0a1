/*
 * Kotlin wrapper over a native route attribute whose items are GeoPointRouteEntry values keyed by
 * RoutePoint. The object keeps only the handle passed to NativeObject. Every property and query
 * forwards to an external native method, so each result comes from the native side at the time of
 * the call.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class GeoPointRouteAttribute : NativeObject {
  public constructor(nativePtr: Long) : super(nativePtr)

  /**
   * Each property getter calls its private native counterpart on every access; nothing is stored
   * on the Kotlin side.
   */
  public val size: Long
    get() = _size()

  public val isEmpty: Boolean
    get() = _isEmpty()

  public val first: GeoPointRouteEntry
    get() = _first()

  public val last: GeoPointRouteEntry
    get() = _last()

  public val entries: List<GeoPointRouteEntry>
    get() = _entries()

  public val length: RouteDistance
    get() = _length()

  public external fun calculateGeoPoint(routePoint: RoutePoint): SegmentGeoPoint

  public external fun entries(begin: RoutePoint, end: RoutePoint): List<GeoPointRouteEntry>

  public external fun findNearBackward(point: RoutePoint): GeoPointRouteEntry

  public external fun findNearForward(point: RoutePoint): GeoPointRouteEntry

  private external fun _size(): Long

  private external fun _isEmpty(): Boolean

  private external fun _first(): GeoPointRouteEntry

  private external fun _last(): GeoPointRouteEntry

  private external fun _entries(): List<GeoPointRouteEntry>

  private external fun _length(): RouteDistance

  public companion object
}
