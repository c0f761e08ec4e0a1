/*
 * Sealed screen state with two singleton cases: None and EnterStartRoute.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom

sealed class EnterRouteScreenState() {
    object None : EnterRouteScreenState()
    object EnterStartRoute : EnterRouteScreenState()
}
