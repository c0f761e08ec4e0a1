package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Событие, отправляемое при окончании прямого контроля карты
 * @param timestamp время события
 */
public class DirectMapControlEndEvent public constructor(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * The timestamp is handed only to native code. This class has no getter for it.
     */
    public constructor(timestamp: Duration) : this(_constructor(
        timestamp
    ))

    internal companion object {
        @JvmStatic
        private external fun _constructor(
            timestamp: Duration
        ): Long
    }

}
