/*
 * Defines the closed set of redux actions for route selection, each carrying only the data it
 * needs, so a `when` over RouteSelectionAction can be checked for exhaustiveness.
 */
package com.quatedor.mt.client.ui.route_selection

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.util.redux.Action

sealed class RouteSelectionAction : Action {
    data class SetListRoutes(val listRoutes: List<FoundRoutesModel.Route>) : RouteSelectionAction()
    data class SetSelectedRoute(val selectedRoute: FoundRoutesModel.Route) : RouteSelectionAction()
    /**
     * Holds the same payload type as SetSelectedRoute but is a distinct action type, so handlers
     * can tell the two apart.
     */
    data class SendNewSelectedRoute(val selectedRoute: FoundRoutesModel.Route) : RouteSelectionAction()
    /**
     * The payment method is nullable, so this action can also carry no selection.
     */
    data class SetSelectedPaymentMethod(val selectedPaymentMethod: PaymentMethodItem?) : RouteSelectionAction()
    data class SetRequestExpiry(val requestExpiry: Int) : RouteSelectionAction()
    data class UpdateProgressBar(val progress: Int) : RouteSelectionAction()
    data class SavePushId(val pushId: String) : RouteSelectionAction()
    data class ShowFailure(val failure: Failure): RouteSelectionAction()
    /**
     * Payload-free actions are singleton objects, so every dispatch of one uses the same instance.
     */
    object FailureShowed: RouteSelectionAction()
    object TimeExpiryEnd: RouteSelectionAction()
    object BookOrder: RouteSelectionAction()
    data class SetFreeCancelTime(val cancelFreeCancelTime: String) : RouteSelectionAction()
}
