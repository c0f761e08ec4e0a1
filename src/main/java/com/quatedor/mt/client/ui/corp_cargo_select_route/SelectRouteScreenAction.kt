/*
 * Lists the actions the route-selection screen can emit as a sealed hierarchy, so a when over them
 * can be exhaustive.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route

import com.quatedor.mt.client.domen.model.FoundRoutesModel

sealed class SelectRouteScreenAction {
    object None: SelectRouteScreenAction()
    object LogOut: SelectRouteScreenAction()
    object OpenCorpCargoDetails: SelectRouteScreenAction()
    object CancelOrder: SelectRouteScreenAction()
    object CancelTimer: SelectRouteScreenAction()
    /**
     * Only this and MakeOrder carry a payload; every other action is a singleton object.
     */
    data class SetFoundRoutes(val foundRoutesModel: FoundRoutesModel): SelectRouteScreenAction()
    data class MakeOrder(val pushId: String): SelectRouteScreenAction()
}
