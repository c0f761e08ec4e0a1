package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * Настройки изменения зума на основе скорости во время навигации
 */
public class ZoomFollowSettings(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Настройка зума в зависимости от скорости движения
     * Элемент с самой большой скоростью (которая может быть равной `+inf`) указывает величину по умолчанию
     * Возвращаемая величина всегда указана
     */
    public var speedRangeToZoomSequence: List<SpeedRangeToZoom>
        get() = _getSpeedRangeToZoomSequence()
        set(value) = _setSpeedRangeToZoomSequence(value)
    /**
     * Продолжение анимации от скорствующей анимации до границ диапазона
     */
    public var zoomSpeedRangesAnimationDuration: Duration
        get() = _getZoomSpeedRangesAnimationDuration()
        set(value) = _setZoomSpeedRangesAnimationDuration(value)
    /**
     * Время анимации зума для плавного изменения zoom при приближении к маневру
     */
    public var zoomInManeuverAnimationDuration: Duration
        get() = _getZoomInManeuverAnimationDuration()
        set(value) = _setZoomInManeuverAnimationDuration(value)
    /**
     * Время анимации зум для плавного изменения zoom при удалении от маневра
     */
    public var zoomOutManeuverAnimationDuration: Duration
        get() = _getZoomOutManeuverAnimationDuration()
        set(value) = _setZoomOutManeuverAnimationDuration(value)
    /**
     * Минимальная скорость, когда зум уменьшается.
     */
    public var minZoomManeuverAnimationSpeed: Double
        get() = _getMinZoomManeuverAnimationSpeed()
        set(value) = _setMinZoomManeuverAnimationSpeed(value)
    /**
     * Ускорение анимации зума при приближении к маневру.
     */
    public var zoomInManeuverAnimationAcceleration: Double
        get() = _getZoomInManeuverAnimationAcceleration()
        set(value) = _setZoomInManeuverAnimationAcceleration(value)
    /**
     * Расстояние до маневра, когда анимация zoom должна останавливаться
     */
    public var distanceGapToManeuver: RouteDistance
        get() = _getDistanceGapToManeuver()
        set(value) = _setDistanceGapToManeuver(value)
    /**
     * Минимальная продолжительность анимации
     */
    public var minAnimationDuration: Duration
        get() = _getMinAnimationDuration()
        set(value) = _setMinAnimationDuration(value)

    /**
     * No property keeps a Kotlin-side field. Each get and set below calls into the native object
     * behind nativePtr, so a value read back is whatever the native side holds at that moment.
     */
    private external fun _getDistanceGapToManeuver(): RouteDistance

    private external fun _getMinAnimationDuration(): Duration

    /**
     * Speed and acceleration are plain Double values with no unit type, unlike durations and
     * distances, and nothing on the Kotlin side checks their range.
     */
    private external fun _getMinZoomManeuverAnimationSpeed(): Double

    private external fun _getSpeedRangeToZoomSequence(): List<SpeedRangeToZoom>

    private external fun _getZoomInManeuverAnimationAcceleration(): Double

    private external fun _getZoomInManeuverAnimationDuration(): Duration

    private external fun _getZoomOutManeuverAnimationDuration(): Duration

    private external fun _getZoomSpeedRangesAnimationDuration(): Duration

    /**
     * The gap is passed as a RouteDistance rather than a raw number, so the unit travels with the
     * value.
     */
    private external fun _setDistanceGapToManeuver(distance: RouteDistance)

    private external fun _setMinAnimationDuration(duration: Duration)

    private external fun _setMinZoomManeuverAnimationSpeed(speed: Double)

    /**
     * The sequence is set as a whole list. There is no per-entry setter, so changing one range
     * means reading the list, editing it and writing all of it back.
     */
    private external fun _setSpeedRangeToZoomSequence(sequence: List<SpeedRangeToZoom>)

    private external fun _setZoomInManeuverAnimationAcceleration(acceleration: Double)

    private external fun _setZoomInManeuverAnimationDuration(duration: Duration)

    private external fun _setZoomOutManeuverAnimationDuration(duration: Duration)

    private external fun _setZoomSpeedRangesAnimationDuration(duration: Duration)

    public companion object {
    }
}
