/*
 * Exposes a native navigation model to Kotlin: for each piece of live data there is a
 * StatefulChannel property for subscribing to changes and a plain property for reading the current
 * value. Every getter calls a matching private external function, so each read goes to the native
 * object behind nativePtr rather than to a Kotlin field. Route position and better route are
 * nullable, and the duration extension returns null whenever the route position is null.
 * applyBetterRoute is the one call that sends a decision back to native code. NavigationControl
 * receives an instance from NavigationManager.uiModel and closes it when it switches models.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.positioning.Location
import ru.alneria.sdk.routing.RoutePoint

/**
 * The constructor is internal, so applications get instances only through SDK code such as
 * NavigationManager.uiModel; the pointer is handed straight to NativeObject.
 */
class Model internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /// Channel to get notifications about state changes.
    val stateChannel: StatefulChannel<State>
        get() {
            return _stateChannel()
        }

    val state: State
        get() = _state()

    val locationChannel: StatefulChannel<Location>
        get() {
            return _locationChannel()
        }

    val location: Location
        get() = _location()

    val locationAvailableChannel: StatefulChannel<Boolean>
        get() {
            return _locationAvailableChannel()
        }

    val locationAvailable: Boolean
        get() = _locationAvailable()

    val routeChannel: StatefulChannel<RouteInfo>
        get() {
            return _routeChannel()
        }

    val route: RouteInfo
        get() = _route()

    /**
     * Channel that emits a new value every time the dynamic route info changes.
     */
    val dynamicRouteInfoChannel: StatefulChannel<DynamicRouteInfo>
        get() {
            return _dynamicRouteInfoChannel()
        }

    val dynamicRouteInfo: DynamicRouteInfo
        get() = _dynamicRouteInfo()

    val routePositionChannel: StatefulChannel<RoutePoint?>
        get() {
            return _routePositionChannel()
        }

    val routePosition: RoutePoint?
        get() = _routePosition()

    val exceedingMaxSpeedLimitChannel: StatefulChannel<Boolean>
        get() {
            return _exceedingMaxSpeedLimitChannel()
        }

    val exceedingMaxSpeedLimit: Boolean
        get() = _exceedingMaxSpeedLimit()

    /// Channel that emits event when better route appears or disappears
    val betterRouteChannel: StatefulChannel<BetterRouteInfo?>
        get() {
            return _betterRouteChannel()
        }

    val betterRoute: BetterRouteInfo?
        get() = _betterRoute()

    /**
     * Passes true or false as the answer to the current better route, and the outcome is decided
     * in native code.
     */
    external fun applyBetterRoute(accepted: Boolean)

    private external fun _stateChannel(): StatefulChannel<State>

    private external fun _state(): State

    private external fun _locationChannel(): StatefulChannel<Location>

    private external fun _location(): Location

    private external fun _locationAvailableChannel(): StatefulChannel<Boolean>

    private external fun _locationAvailable(): Boolean

    private external fun _routeChannel(): StatefulChannel<RouteInfo>

    private external fun _route(): RouteInfo

    private external fun _dynamicRouteInfoChannel(): StatefulChannel<DynamicRouteInfo>

    private external fun _dynamicRouteInfo(): DynamicRouteInfo

    private external fun _routePositionChannel(): StatefulChannel<RoutePoint?>

    private external fun _routePosition(): RoutePoint?

    private external fun _exceedingMaxSpeedLimitChannel(): StatefulChannel<Boolean>

    private external fun _exceedingMaxSpeedLimit(): Boolean

    private external fun _betterRouteChannel(): StatefulChannel<BetterRouteInfo?>

    private external fun _betterRoute(): BetterRouteInfo?

    companion object
}
