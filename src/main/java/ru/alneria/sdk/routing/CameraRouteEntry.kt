package ru.alneria.sdk.routing

/**
 * Элемент для хранения значения [value] на участке маршрута от начальной точки до точки [point].
 * Если предыдущий элемент отсутствует то данное значение действует с начала маршрута.
 *
 * @property point Точка на маршруте, до которой на действует заданное значение.
 * @property value Значение, действующее на промежуток маршрута от начальной точки до точки [point].
 */
public data class CameraRouteEntry(val point: RoutePoint, val value: RouteCamera) {
    /**
     * The empty companion lets extensions be called on the CameraRouteEntry type itself.
     */
    public companion object
}
