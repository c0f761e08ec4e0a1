package ru.alneria.sdk.routing

/**
 * Any of the three points may be null, independently of the others.
 */
data class RouteLaneSign internal constructor(
    /**
     * Полоса движения и ее разметка
     */
    val lanes: List<RouteLane>,

    /**
     * Точка начала съезда
     */
    val signStartPoint: RoutePoint?,

    /**
     * Точка знака
     */
    val signPoint: RoutePoint?,

    /**
     * Точка конца съезда
     */
    val signEndPoint: RoutePoint?
) {
    companion object
}
