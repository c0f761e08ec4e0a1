package ru.alneria.sdk.routing

/**
 *   Расстояние на маршруте
 */
public data class RouteDistance(
    /**
     *   Расстояние в миллиметрах
     */
    val millimeters: Long = 0
) {
    /**
     * Defaults to zero; for example, 1.5 km is 1_500_000 millimeters.
     */
    public companion object
}
