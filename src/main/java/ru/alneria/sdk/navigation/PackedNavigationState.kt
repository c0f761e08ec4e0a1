package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Current packed navigation state
 */
public class PackedNavigationState(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * fromBytes accepts the byte array produced by toBytes. The of factory defaults to no search
     * options, no finish point, no route position and the DISABLED state.
     */
    public companion object {
        /**
         * Create packed navigation state from raw bytes
         * See [toBytes]
         */
        @JvmStatic
        external public fun fromBytes(data: ByteArray): PackedNavigationState

        /**
         * Create packed navigation state from model
         */
        @JvmStatic
        external public fun fromModel(model: Model): PackedNavigationState

        /**
         * Create packed navigation state from route parameters
         */
        @JvmStatic
        external public fun of(
            trafficRoute: TrafficRoute,
            routeSearchOptions: RouteSearchOptions? = null,
            finishPoint: RouteSearchPoint? = null,
            routePosition: RoutePoint? = null,
            state: State = State.DISABLED
        ): PackedNavigationState
    }

    /**
     * Get raw bytes for current state
     */
    external public fun toBytes(): ByteArray

    /**
     * Get route
     */
    private external fun _trafficRoute(): TrafficRoute

    /**
     * Set route
     */
    private external fun _setTrafficRoute(trafficRoute: TrafficRoute)
    /**
     * Every property get and set calls into native code. No value is kept in Kotlin fields, so a
     * read always reflects the native object's current contents.
     */
    public var trafficRoute: TrafficRoute
        get() { return _trafficRoute() }
        set(new) { _setTrafficRoute(new) }

    /**
     * Get finish point
     */
    private external fun _finishPoint(): RouteSearchPoint?

    /**
     * Set finish point
     */
    private external fun _setFinishPoint(finishPoint: RouteSearchPoint?)
    /**
     * Nullable in both directions. A null passed to the setter goes straight to native code, and
     * the getter may return null.
     */
    public var finishPoint: RouteSearchPoint?
        get() { return _finishPoint() }
        set(new) { _setFinishPoint(new) }

    /**
     * Get route search options
     */
    private external fun _routeSearchOptions(): RouteSearchOptions?

    /**
     * Set route search options
     */
    private external fun _setRouteSearchOptions(routeSearchOptions: RouteSearchOptions?)
    public var routeSearchOptions: RouteSearchOptions?
        get() { return _routeSearchOptions() }
        set(new) { _setRouteSearchOptions(new) }

    /**
     * Get route position
     */
    private external fun _routePosition(): RoutePoint?

    /**
     * Set route position
     */
    private external fun _setRoutePosition(routePosition: RoutePoint?)
    public var routePosition: RoutePoint?
        get() { return _routePosition() }
        set(new) { _setRoutePosition(new) }

    /**
     * Get current state
     */
    private external fun _state(): State

    /**
     * Set current state
     */
    private external fun _setState(state: State)
    /**
     * Unlike the other mutable properties, the state is never null. The of factory starts it at
     * DISABLED.
     */
    public var state: State
        get() { return _state() }
        set(new) { _setState(new) }
}
