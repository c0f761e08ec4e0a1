package ru.alneria.sdk.map

import ru.alneria.sdk.Context

/**
 * Источник [RouteMapObject] для отображения на карте информации о транспортном маршруте.
 *
 * Источник можно добавить на любой уровень карты.
 *
 * @property objects объекты источника.
 * @property routeSourceSettings настройки представления маршрута на карте.
 */
class RouteMapObjectSource(nativePtr: Long) : Source(nativePtr) {
    /**
     * @param routeVisualizationType тип отображения маршрута.
     *      При [RouteVisualizationType.BUBBLES] часть стилизации маршрута не используется, например, ее толщина,
     *      что позволяет сделать отображение наиболее кратким.
     */
    public constructor(
        context: Context,
        routeVisualizationType: RouteVisualizationType = RouteVisualizationType.NORMAL
    ) : this(
        _constructor(context, routeVisualizationType)
    )

    /**
     * Each access asks the native source again, so the list reflects the objects held at call
     * time.
     */
    public val objects: List<RouteMapObject>
        get() = _objects()

    public val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()

    private external fun _objects(): List<RouteMapObject>

    private external fun _routeSourceSettings(): RouteSourceSettings

    public external fun addObject(item: RouteMapObject)

    public external fun clear()

    public external fun removeObject(item: RouteMapObject)

    public external fun replaceAllObjects(objects: List<RouteMapObject>)

    public companion object {
        // @JvmStatic keeps the JNI binding on a static method of RouteMapObjectSource. The
        // companion placement lets the constructor call it before the instance exists.
        @JvmStatic
        private external fun _constructor(context: Context, routeVisualizationType: RouteVisualizationType): Long
    }
}
