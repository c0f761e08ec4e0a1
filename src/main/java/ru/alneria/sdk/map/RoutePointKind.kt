package ru.alneria.sdk.map

/**
 * Тип точки маршрута.
 *
 * @property value целочисленное представление значения перечисления.
 */
public enum class RoutePointKind(
    public val `value`: Int
) {
    /**
     * Начальная точка маршрута.
     */
    START(value = 0),
    /**
     * Конечная точка маршрута.
     */
    FINISH(value = 1),
    /**
     * Промежуточная точка маршрута.
     */
    INTERMEDIATE(value = 2);

    /**
     * Values are sequential (0, 1, 2), not bit flags, so a point has exactly one kind.
     */
    public companion object
}
