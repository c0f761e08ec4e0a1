package ru.alneria.sdk.map

/**
 * Флаг отображения [RouteMapObject] на карте.
 *
 * @property value целочисленное представление значения перечисления.
 */
@Suppress(names = ["DuplicatedCode"])
public enum class RouteMapObjectDisplayFlag(
    public val `value`: Int
) {
    /**
     * Признак отображения маршрута на карте.
     */
    ROUTE_PARTS(value = 1),
    /**
     * Признак отображения начальной точки маршрута.
     */
    START_POINT(value = 2),
    /**
     * Признак отображения конечной точки маршрута.
     */
    FINISH_POINT(value = 4),
    /**
     * Признак отображения промежуточных точек маршрута.
     */
    INTERMEDIATE_POINTS(value = 8),
    /**
     * Признак отображения точек пересадок маршрута.
     */
    TRANSPORT_CONNECTION_POINTS(value = 16),
    /**
     * Признак отображения маневров маршрута.
     */
    MANEUVERS(value = 32),
    /**
     * Признак отображения фотофиксации маршрута.
     */
    CAMERAS(value = 64),
    /**
     * Признак отображения лежачих полицейских маршрута.
     */
    HUMPS(value = 128),
    /**
     * Признак отображения ограничений проезда (шлагбаумов) маршрута.
     */
    BARRIERS(value = 256),
    /**
     * Признак отображения ворот на маршруте.
     */
    GATES(value = 512),
    /**
     * Признак отображения лестниц на маршруте.
     */
    STAIRWAYS(value = 1024),
    /**
     * Признак отображения пешеходных точек перехода маршрута.
     */
    PEDESTRIAN_CONNECTION_POINTS(value = 2048),
    /**
     * Признак отображения остановок общественного транспорта маршрута.
     */
    PUBLIC_TRANSPORT_PLATFORMS(value = 4096),
    /**
     * Признак отображения ДТП на маршруте.
     */
    ACCIDENTS(value = 8192),
    /**
     * Признак отображения ремонта дорог на маршруте.
     */
    ROAD_WORKS(value = 16384),
    /**
     * Признак отображения комментариев к маршруту.
     */
    COMMENTS(value = 32768),
    /**
     * Признак отображения ограничений проезда на маршруте.
     */
    ROAD_RESTRICTIONS(value = 65536),
    /**
     * Признак отображения прочих объектов на маршруте.
     */
    OTHER_EVENTS(value = 131072),
    /**
     * Признак отображения платных участков дороги на маршруте.
     */
    TOLL_ROADS(value = 262144),
    /**
     * Признак отображения подсказок полос на маршруте.
     */
    LANES_BUBBLES(value = 524288),
    /**
     * Признак отображения бабблов маршрута.
     */
    BUBBLES(value = 1048576),
    /**
     * Признак отображения инструкций для заданий [IndoorRoute].
     */
    INDOOR_INSTRUCTIONS(value = 2097152),
    /**
     * Признак отображения неактивных уровней [IndoorRoute].
     */
    INACTIVE_FLOORS(value = 4194304);

    /**
     * Values are distinct powers of two from 1 to 2^22, so any set packs into one Int without
     * overlap. For example, ROUTE_PARTS, START_POINT and FINISH_POINT give 1 | 2 | 4 = 7. A new
     * entry needs an unused power of two that still fits in Int.
     */
    public companion object
}
