package ru.alneria.sdk.routing

/**
 * Настройки маршрута для пешехода на электросамокате.
 */
data class ScooterRouteSearchOptions(
    /**
     * Избегать автомобильных дорог.
     *
     * По умолчанию - исключается.
     */
    public val avoidCarRoads: Boolean = true,

    /**
     * Избегать лестниц.
     *
     * По умолчанию - исключается.
     */
    public val avoidStairways: Boolean = true,

    /**
     * Избегать подземных и надземных переходов.
     *
     * По умолчанию - исключается.
     */
    public val avoidUnderpassesAndOverpasses: Boolean = true
) {
    /**
     * Every avoid flag defaults to true, so a no-argument instance excludes car roads, stairways
     * and passages.
     */
    public companion object
}
