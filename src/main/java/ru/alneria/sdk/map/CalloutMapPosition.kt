package ru.alneria.sdk.map

/**
 * Defines information about the position and start of route of a [Callout].
 */
public data class CalloutMapPosition(
    /**
     * Map identifier to place [Callout] on.
     */
    val mapId: ru.alneria.sdk.map.MapId,

    /**
     * Geographic position for [Callout].
     */
    val calloutPosition: ru.alneria.sdk.coordinates.GeoPoint?,

    /**
     * The start of the route for a [Callout].
     */
    val routePoint: ru.alneria.sdk.routing.RoutePoint?
) {
    /**
     * Only mapId is required. Both the callout position and the route point may be null.
     */
    public companion object
}
