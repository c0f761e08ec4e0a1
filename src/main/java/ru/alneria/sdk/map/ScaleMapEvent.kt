package ru.alneria.sdk.map

/**
 * Событие изменения масштаба карты.
 *
 * @property zoomDelta разница в зуме.
 * @property scalingCenter центр масштабирования.
 */
public class ScaleMapEvent(nativePtr: Long) : Event(nativePtr) {
    /**
     * @param zoomDelta шаг зума (1.0f - уровень зума, 0.5f - половина уровня зума, 2.0f - 2 уровня зума)
     * @param scalingCenter центр зуммирования (если null, будет зумирование в центре камеры)
     */
    public constructor(zoomDelta: Float, scalingCenter: ScreenPoint? = null) : this(
        _constructor(zoomDelta, scalingCenter)
    )

    /**
     * zoomDelta is measured in zoom levels. For example, 1.0f is one level, 0.5f is half a level
     * and 2.0f is two levels.
     */
    public val zoomDelta: Float
        get() = _zoomDelta()

    /**
     * A null scalingCenter means zooming around the camera center, as the constructor states.
     */
    public val scalingCenter: ScreenPoint?
        get() = _scalingCenter()

    private external fun _scalingCenter(): ScreenPoint?

    private external fun _zoomDelta(): Float

    public companion object {
        @JvmStatic
        private external fun _constructor(zoomDelta: Float, scalingCenter: ScreenPoint?): Long
    }
}
