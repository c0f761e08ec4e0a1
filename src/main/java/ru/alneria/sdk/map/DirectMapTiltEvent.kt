package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Событие, отправляемое при наклоне карты
 * @param delta изменение угла наклона
 * @param timestamp время события
 */
public class DirectMapTiltEvent public constructor(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * The delta is a change in tilt, not an absolute tilt value.
     */
    public constructor(delta: Float, timestamp: Duration) : this(_constructor(
        delta, 
        timestamp
    ))

    /** изменение угла наклона */
    public open val delta: Float
        get() {
            // Read back from the native object on each access.
            return _delta()
        }

    internal companion object {
        @JvmStatic
        private external fun _constructor(
            delta: Float, 
            timestamp: Duration
        ): Long
    }


    private external fun _delta(): Float

}
