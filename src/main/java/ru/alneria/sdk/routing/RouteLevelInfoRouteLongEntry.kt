package ru.alneria.sdk.routing

/** Информация по уровню этажности на отрезке маршрута */
data class RouteLevelInfoRouteLongEntry internal constructor(val point: RoutePoint, val length: RouteDistance, val value: RouteLevelInfo) {
    /**
     * This empty companion lets extension members be declared on the Companion.
     */
    companion object
}
