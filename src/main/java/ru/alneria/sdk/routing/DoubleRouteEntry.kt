package ru.alneria.sdk.routing

/**
 * Парное значение точки маршрута
 */
data class DoubleRouteEntry(
    /**
     * Точка маршрута
     */
    val point: RoutePoint,
    /**
     * Значение
     */
    val value: Double
) {
    /**
     * Equality compares both point and value, so equal points with different values differ.
     */
    companion object
}
