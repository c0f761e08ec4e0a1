package ru.alneria.sdk.routing

/**
 * Маршрутное изменение типа [ObstacleInfo], начиная с [point] по маршруту длиной [length].
 */
data class ObstacleInfoRouteLongEntry(val point: RoutePoint, val length: RouteDistance, val value: ObstacleInfo) {
    /**
     * Length takes part in equality, so entries that differ only in length are unequal.
     */
    companion object
}
