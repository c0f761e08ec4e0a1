package ru.alneria.sdk.routing

/** Точка на маршруте */
data class RoutePoint internal constructor(
        /** Расстояние от старта маршрута */
        val distance: RouteDistance
) {
    /**
     * This empty companion lets extension members be declared on RoutePoint.Companion.
     */
    companion object
}
