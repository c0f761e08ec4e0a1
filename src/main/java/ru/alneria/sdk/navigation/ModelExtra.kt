package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration

/**
 * Returns calculated current duration to the destination by a provided [Model].
 * If the current route position is unknown, returns null.
 *
 * @return current duration to the destination.
 */
val Model.duration: Duration?
    get() {
        // The position is read once so that the null check and the calculation use the same value.
        // Each routePosition access is a separate native call.
        val routePosition = this.routePosition
        // Without a route position there is no point to measure from, so no duration is computed.
        val routePositionVal = routePosition ?: return null
        return this.dynamicRouteInfo.traffic.durations.calculateDuration(routePositionVal)
    }
