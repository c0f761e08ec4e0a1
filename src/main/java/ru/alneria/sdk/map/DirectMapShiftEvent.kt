package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Событие, отправляемое при простом скроллинге карты
 * @param screenShift скроллинг экрана на данной итерации
 * @param shiftedPoint точка, принудительно поставленная под палец
 * @param timestamp время события
 */
public class DirectMapShiftEvent public constructor(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * All three arguments are required here, unlike the rotation and scaling events, which have an
     * optional center.
     */
    public constructor(screenShift: ScreenShift, shiftedPoint: ScreenPoint, timestamp: Duration) : this(_constructor(
        screenShift, 
        shiftedPoint, 
        timestamp
    ))

    /** скроллинг экрана на данной итерации */
    public open val screenShift: ScreenShift
        get() {
            // Read back from the native object on each access.
            return _screenShift()
        }

    /** точка, принудительно поставленная под палец */
    public open val shiftedPoint: ScreenPoint
        get() {
            // The point that is kept under the finger during this shift.
            return _shiftedPoint()
        }

    internal companion object {
        @JvmStatic
        private external fun _constructor(
            screenShift: ScreenShift, 
            shiftedPoint: ScreenPoint, 
            timestamp: Duration
        ): Long
    }


    private external fun _screenShift(): ScreenShift
    private external fun _shiftedPoint(): ScreenPoint

}
