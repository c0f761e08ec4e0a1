/*
 * Builds the navigation action from full-screen route entry to route details; the private
 * constructor leaves only this argument-free factory.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quatedor.mt.client.R

class EnterRouteBottomFragmentDirections private constructor() {
    companion object {
        fun actionEnterRouteFullScreenFragmentToRouteDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enterRouteFullScreenFragment_to_routeDetailsFragment)
    }
}
