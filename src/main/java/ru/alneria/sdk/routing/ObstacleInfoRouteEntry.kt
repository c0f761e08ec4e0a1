package ru.alneria.sdk.routing

/**
 * Маршрутное изменение типа [ObstacleInfo], начиная с [point] по маршруту.
 */
data class ObstacleInfoRouteEntry(val point: RoutePoint, val value: ObstacleInfo) {
    /**
     * Like any data class, equality and hashing compare both point and value.
     */
    companion object
}
