package ru.alneria.sdk.routing

/**
 * C++ class: RouteExitSignRouteEntry.
 * Информация о поворотном указателе на точке маршрута.
 * */
data class RouteExitSignRouteEntry(
    /**
     * Точка маршрута, в точке которой возникает поворотный указатель.
     * */
    val point: RoutePoint,
    /**
     * Поворотный указатель.
     * */
    val value: RouteExitSign,
) {
    /**
     * The empty companion serves as a receiver for extension functions on this type.
     */
    companion object;
}
