package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.TimePoint

/**
 * This object provides information about current time when requested
 * from the native part.
 *
 */
class FollowControllerClock internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {
    /**
     * Return current time point.
     */
    val now: TimePoint
        get() = _now()

    /**
     * Each read of now calls native code and returns a fresh time point; nothing is stored here.
     */
    private external fun _now(): TimePoint

    companion object
}
