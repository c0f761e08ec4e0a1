package ru.alneria.sdk.routing

/**
 * Brief information about a bicycle route
 * @property length Complete length of the route
 * @property landmark Details of route landmarks
 */
public data class BicycleBriefRouteInfo(
    public val length: RouteDistance,
    public val landmark: String
) {
    /**
     * This empty companion lets internal extensions hang off the type.
     */
    internal companion object
}
