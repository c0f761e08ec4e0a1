/*
 * Wraps a native rotation event. The constructor hands the bearing delta, timestamp and optional
 * center to native code, which returns a pointer. Each getter reads its value back from that
 * native object.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.Bearing

/**
 * Событие, отправляемое при повороте карты
 * @param bearingDelta угол поворота
 * @param timestamp время события
 * @param rotationCenter центр вращения
 */
public class DirectMapRotationEvent public constructor(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * rotationCenter may be omitted, in which case null is sent to native code.
     */
    public constructor(bearingDelta: Bearing, timestamp: Duration, rotationCenter: ScreenPoint? = null) : this(_constructor(
        bearingDelta, 
        timestamp, 
        rotationCenter
    ))

    /** угол поворота */
    public open val bearingDelta: Bearing
        get() {
            return _bearingDelta()
        }

    /** центр вращения */
    public open val rotationCenter: ScreenPoint?
        get() {
            return _rotationCenter()
        }

    internal companion object {
        @JvmStatic
        private external fun _constructor(
            bearingDelta: Bearing, 
            timestamp: Duration, 
            rotationCenter: ScreenPoint?
        ): Long
    }


    /**
     * These natives back the getters, so values are fetched from native code on each access rather
     * than stored in Kotlin.
     */
    private external fun _bearingDelta(): Bearing
    private external fun _rotationCenter(): ScreenPoint?

}
