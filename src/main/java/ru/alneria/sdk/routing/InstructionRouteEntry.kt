package ru.alneria.sdk.routing

/**
 * Маршрутное изменение типа [RouteInstruction], начиная с [point] по маршруту.
 */
data class InstructionRouteEntry(val point: RoutePoint, val value: RouteInstruction) {
    /**
     * The empty companion lets callers declare extension members reachable as
     * InstructionRouteEntry.name.
     */
    companion object
}
