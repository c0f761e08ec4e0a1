/*
 * Kotlin handle to a native tracker that decides whether the driver has stopped. The public
 * constructor passes the platform context, navigation model, speed bound and time threshold to the
 * native _constructor. By default the speed bound is 4.2 and the threshold is 20 * 1000 = 20000
 * ms. getStopChannel exposes the stop flag as a channel, and getStop reads its current value; both
 * come from native code.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Трекер активности водителя, определяющий остановку.
 */
public class ActivityTracker internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * @param speedBound Порог скорости
     * @param timeThreshold Порог времени
     */
    public constructor(
        platformContext: Context,
        model: Model,
        speedBound: Double = 4.2,
        timeThreshold: Duration = Duration.ofMilliseconds(20 * 1000L)
    ) : this(_constructor(platformContext, model, speedBound, timeThreshold))

    /**
     * The private external methods are exposed through plain public getters.
     */
    private external fun _stopChannel(): StatefulChannel<Boolean>
    public fun getStopChannel(): StatefulChannel<Boolean> = _stopChannel()

    private external fun _stop(): Boolean
    public fun getStop(): Boolean = _stop()

    companion object {
        @JvmStatic
        private external fun _constructor(
            platformContext: Context,
            model: Model,
            speedBound: Double,
            timeThreshold: Duration
        ): Long
    }
}
