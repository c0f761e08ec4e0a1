package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Информация об альтернативном маршруте
 */
public data class BetterRouteInfo(
    /**
     * Маршрут
     */
    val trafficRoute: TrafficRoute,

    /**
     * Точка, с которой начинается более выгодный маршрут.
     */
    val startPoint: RoutePoint
) {
    /**
     * Empty companion lets callers declare extensions on BetterRouteInfo.Companion.
     */
    public companion object
}
