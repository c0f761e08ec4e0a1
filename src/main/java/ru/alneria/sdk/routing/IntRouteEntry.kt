package ru.alneria.sdk.routing

/**
 * Маршрутное изменение типа [Int], начиная с [point] по маршруту.
 */
data class IntRouteEntry(val point: RoutePoint, val value: Int) {
    /**
     * Like any data class, equality and hashing compare both point and value.
     */
    companion object
}
