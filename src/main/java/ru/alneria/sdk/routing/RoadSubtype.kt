package ru.alneria.sdk.routing

/**
 *   Подтип дороги.
 */
public enum class RoadSubtype(public val value: Int) {
    /**
     * Explicit codes equal declaration order, starting from NONE at 0; keep codes unique when
     * adding constants.
     */
    NONE(0),

    ARCHWAY(1),

    BRIDGE(2),

    /**
     *   Пешеходный переход.
     */
    CROSSWALK(3),

    FOOTBRIDGE(4),

    FORD(5),

    INDOOR(6),

    OVERGROUND_CROSSING(7),

    PARK_FOOTPATH(8),

    PARK_PATH(9),

    RESIDENTIAL_AREA(10),

    STAIRWAY(11),

    SUBWAY_CROSSING(12),

    TUNNEL(13),

    /**
     *   Пересечение проезжей части не на уровне.
     */
    UNDERPASS(14);

    public companion object
}
