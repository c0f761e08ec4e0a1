package ru.alneria.sdk.routing

/**
 * Параметры построения маршрута для автомобиля
 */
data class CarRouteSearchOptions(
    /**
     * Нужно ли проложить маршрут в обход платных дорог
     */
    val avoidTollRoads: Boolean = false,
    /**
     * Нужно ли проложить маршрут в обход грунтовых дорог
     */
    val avoidUnpavedRoads: Boolean = false,
    /**
     * Нужно ли проложить маршрут в обход паромных переправ
     */
    val avoidFerries: Boolean = false,
    /**
     * Нужно ли проложить маршрут в обход заблокированных дорог
     */
    val avoidLockedRoads: Boolean = true,
    /**
     * Тип поиска маршрута для автомобиля, см. [RouteSearchType].
     */
    val routeSearchType: RouteSearchType = RouteSearchType.JAM,
) {
    /**
     * Only avoidLockedRoads defaults to true, so a default-built instance avoids locked roads and
     * nothing else; the companion serves extensions.
     */
    companion object
}
