package ru.alneria.sdk.routing

import java.util.EnumSet

/**
 *   Информация о камере
 */
public data class RouteCamera(
    /**
     *   Назначение камеры
     */
    val purposes: EnumSet<RouteCameraPurpose>,
    /**
     *   Дистанция против направления движения
     */
    val rangeAgainst: RouteDistance,
    /**
     *   Дистанция вдоль направления движения
     */
    val rangeAlong: RouteDistance,
    /**
     *   Направление действия камеры
     */
    val direction: RouteCameraDirection
) {
    /**
     * purposes is a mutable EnumSet, so changing it after construction also changes equals and
     * hashCode.
     */
    public companion object
}
