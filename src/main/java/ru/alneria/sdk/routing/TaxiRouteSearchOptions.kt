package ru.alneria.sdk.routing

/**
 * Настройки маршрута для поездки на такси.
 */
data class TaxiRouteSearchOptions(
    /**
     * Настройки маршрута для автомобиля.
     */
    public val car: CarRouteSearchOptions
) {
    /**
     * The car options have no default, so callers must always supply them.
     */
    public companion object
}
