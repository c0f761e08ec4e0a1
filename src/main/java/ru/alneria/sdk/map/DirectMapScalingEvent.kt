package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Событие, отправляемое при масштабировании карты
 * @param zoomDelta - zoom drag в единицах zoom
 * @param timestamp - время события
 * @param scalingCenter - центр скалирования
 */
public class DirectMapScalingEvent public constructor(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * scalingCenter defaults to null, meaning no explicit center is passed to the native event.
     */
    public constructor(zoomDelta: Float, timestamp: Duration, scalingCenter: ScreenPoint? = null) : this(_constructor(
        zoomDelta, 
        timestamp, 
        scalingCenter
    ))

    /** центр скалирования */
    public open val scalingCenter: ScreenPoint?
        get() {
            // Null when the event was built without a center.
            return _scalingCenter()
        }
    
    /** zoom drag в единицах zoom */
    public open val zoomDelta: Float
        get() {
            // Read back from the native object on each access. The value is in zoom units.
            return _zoomDelta()
        }

    internal companion object {
        @JvmStatic
        private external fun _constructor(
            zoomDelta: Float, 
            timestamp: Duration, 
            scalingCenter: ScreenPoint?
        ): Long
    }


    private external fun _scalingCenter(): ScreenPoint?
    private external fun _zoomDelta(): Float

}
