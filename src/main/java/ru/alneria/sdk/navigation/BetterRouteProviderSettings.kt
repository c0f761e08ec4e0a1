/*
 * Holds better-route settings in a native object reached through a pointer. Each property getter
 * and setter calls a private external function, so values are read from and written to native code
 * on every access, and this class caches nothing. The settings cover two thresholds, one of time
 * and one of route distance, and three route search delays.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * The pointer is passed unchanged to NativeObject, which holds the native handle.
 */
public class BetterRouteProviderSettings(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Minimal time-cost benefit in the route to be considered "better".
     */
    public var betterRouteTimeCostThreshold: Duration
        get() = _betterRouteTimeCostThreshold()
        set(threshold) {
            // No check is made here; the value goes straight to native code.
            _setBetterRouteTimeCostThreshold(threshold)
        }

    /**
     * Minimal length benefit in the route to be considered "better".
     */
    public var betterRouteLengthThreshold: RouteDistance
        get() = _betterRouteLengthThreshold()
        set(threshold) {
            _setBetterRouteLengthThreshold(threshold)
        }

    public var routeSearchDefaultDelay: Duration
        get() = _routeSearchDefaultDelay()
        set(delay) {
            _setRouteSearchDefaultDelay(delay)
        }

    public var routeSearchSoftDeclineDelay: Duration
        get() = _routeSearchSoftDeclineDelay()
        set(delay) {
            _setRouteSearchSoftDeclineDelay(delay)
        }

    public var routeSearchManualDeclineDelay: Duration
        get() = _routeSearchManualDeclineDelay()
        set(delay) {
            _setRouteSearchManualDeclineDelay(delay)
        }

    /**
     * The leading underscore in these native names is why each declaration suppresses the
     * function-naming inspection.
     */
    @Suppress("FunctionName")
    private external fun _betterRouteTimeCostThreshold(): Duration

    @Suppress("FunctionName")
    private external fun _betterRouteLengthThreshold(): RouteDistance

    @Suppress("FunctionName")
    private external fun _routeSearchDefaultDelay(): Duration

    @Suppress("FunctionName")
    private external fun _routeSearchSoftDeclineDelay(): Duration

    @Suppress("FunctionName")
    private external fun _routeSearchManualDeclineDelay(): Duration

    @Suppress("FunctionName")
    private external fun _setBetterRouteTimeCostThreshold(threshold: Duration)

    @Suppress("FunctionName")
    private external fun _setBetterRouteLengthThreshold(threshold: RouteDistance)

    @Suppress("FunctionName")
    private external fun _setRouteSearchDefaultDelay(delay: Duration)

    @Suppress("FunctionName")
    private external fun _setRouteSearchSoftDeclineDelay(delay: Duration)

    @Suppress("FunctionName")
    private external fun _setRouteSearchManualDeclineDelay(delay: Duration)

    /**
     * An empty companion still lets code elsewhere declare extensions on it.
     */
    public companion object {}
}
