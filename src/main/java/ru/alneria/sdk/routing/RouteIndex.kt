package ru.alneria.sdk.routing

/**
 * C++ class: RouteIndex.
 * Индекс маршрута.
 * */
data class RouteIndex(
    /**
     * Значение индекса.
     * */
    val value: Long = 0L,
) {
    /**
     * Equality compares value alone, and a default RouteIndex() holds 0.
     */
    companion object;
}
