package ru.alneria.sdk.map

/**
 * Функция для вычисления угла наклона камеры по текущему зуму.
 */
public interface ZoomToTiltRelation {
    /**
     * Вычисляет угол наклона камеры ([Tilt]) по масштабу карты.
     * @param zoom Масштаб карты в зум-уровнях.
     * @return Соответствующий зуму угол наклона камеры.
     */
    public fun zoomToTilt(zoom: StyleZoom): Tilt
}
