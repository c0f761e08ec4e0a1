package ru.alneria.sdk.routing

/**
 * Маршрутное изменение типа [RouteLaneSign], начиная с [point] по маршруту длиной [length].
 */
data class LaneSignRouteLongEntry(val point: RoutePoint, val length: RouteDistance, val value: RouteLaneSign) {
    /**
     * Length takes part in equality, so entries that differ only in length are unequal.
     */
    companion object
}
