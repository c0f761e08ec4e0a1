package ru.alneria.sdk.routing

/**
 * Краткое описание маршрута на автомобиле
 *
 * @property length длина маршрута
 * @property landmark ориентир на маршруте
 * @property trafficSpeed информация о скорости движения на маршруте
 */
public data class CarBriefRouteInfo(
    val length: RouteDistance,
    val landmark: String,
    val trafficSpeed: CarBriefRouteInfoTrafficSpeed
) {
    /**
     * The empty companion gives a receiver for static-style extensions.
     */
    public companion object
}
