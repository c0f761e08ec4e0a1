package ru.alneria.sdk.routing

/**
 * Both fields are required and both take part in equality.
 */
public data class ScooterBriefRouteInfo(
    /**
     * Length of the journey.
     */
    public val length: RouteDistance,
    /**
     * Reference points of the route from starting point to destination through which the route passes.
     */
    public val landmark: String,
) {
    companion object
}
