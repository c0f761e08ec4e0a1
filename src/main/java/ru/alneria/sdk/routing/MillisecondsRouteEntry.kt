package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration

/**
 * Маршрутное изменение типа [Duration], начиная с [point] по маршруту.
 */
data class MillisecondsRouteEntry(val point: RoutePoint, val value: Duration) {
    /**
     * Equality compares the Duration value together with the point.
     */
    companion object
}
