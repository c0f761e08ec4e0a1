package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

/**
 * Объект для поиска маршрутов.
 *
 * Результаты возвращаются в виде [Future].
 */
public class TrafficRouter(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Создание нового [TrafficRouter].
     *
     * @param context Контекст инициализации SDK.
     */
    public constructor(context: Context) : this(_constructor(context))

    /**
     * Поиск маршрута между парой точек.
     *
     * @param startPoint Точка старта.
     * @param finishPoint Точка финиша.
     * @param routeSearchOptions Настройки маршрута.
     * @param intermediatePoints Список промежуточных точек.
     * @return Future со списком найденных маршрутов.
     */
    public external fun findRoute(
        startPoint: RouteSearchPoint,
        finishPoint: RouteSearchPoint,
        routeSearchOptions: RouteSearchOptions,
        intermediatePoints: List<RouteSearchPoint> = emptyList()
    ): Future<List<TrafficRoute>>

    /**
     * Поиск краткой информации о маршрутах для списка точек.
     *
     * @param searchPoints Список маршрутных точек для поиска.
     * @param routeSearchOptions Настройки маршрута.
     * @return Future со списком краткой информации о маршрутах.
     */
    public external fun findBriefRouteInfos(
        searchPoints: List<BriefRouteInfoSearchPoints>,
        routeSearchOptions: RouteSearchOptions
    ): Future<List<BriefRouteInfo>>

    private external fun _truckPassZonePasses(): Future<List<TruckPassZonePass>>

    /**
     * Each read calls the native accessor again and returns that call's Future, and nothing is
     * cached here. Callers wanting one result should keep the Future they got.
     */
    public val truckPassZonePasses: Future<List<TruckPassZonePass>>
        /**
         * Получить список пропусков для зон грузового трафика.
         *
         * @return Future со списком пропусков.
         */
        get() = _truckPassZonePasses()

    /**
     * The secondary constructor hands the native pointer returned by _constructor to the primary
     * constructor and NativeObject.
     */
    companion object {
        // JvmStatic places this external method on TrafficRouter itself as a static, so its native
        // symbol binds under this class.
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
