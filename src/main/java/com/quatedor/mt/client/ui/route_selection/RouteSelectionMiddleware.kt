/*
 * Handles the side effects of route selection actions. A new route selection is saved and followed
 * by a hiking route request. A booking request is sent, and a failure is pushed back to the store.
 * Results reach the state only through the SetSelectedRoute and ShowFailure actions this class
 * dispatches, which the reducer applies; every other action passes through untouched.
 */
package com.quatedor.mt.client.ui.route_selection

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.domen.interactors.creating_order.BookOrder
import com.quatedor.mt.client.domen.interactors.creating_order.LoadHikingRoutes
import com.quatedor.mt.client.domen.interactors.creating_order.SetSelectedRoute
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.redux.Middleware
import com.quatedor.mt.client.util.redux.Store

class RouteSelectionMiddleware(private val bookOrder: BookOrder,
                               private val loadHikingRoutes: LoadHikingRoutes,
                               private val setSelectedRoute: SetSelectedRoute,
                               private val loadPaymentMethods: LoadPaymentMethods,
                               private val loadDebt: LoadDebt) :
    Middleware<RouteSelectionState, RouteSelectionAction> {
    override suspend fun process(
            action: RouteSelectionAction,
            currentState: RouteSelectionState,
            store: Store<RouteSelectionState, RouteSelectionAction>
    ) {

        // Only SendNewSelectedRoute and BookOrder trigger work here; all other actions are left to
        // the reducer alone.
        when (action) {
            is RouteSelectionAction.SendNewSelectedRoute -> sendSelectedRoute(
                currentState,
                store,
                action.selectedRoute
            )
            is RouteSelectionAction.BookOrder -> bookOrder(currentState, store)
            else -> Unit
        }

    }

    private suspend fun bookOrder(
        currentState: RouteSelectionState,
        store: Store<RouteSelectionState, RouteSelectionAction>
    ) {
        // A blank payment method id is sent as null, so both "" and a missing payment item give
        // null, while a missing route gives an empty order request id.
        val id = currentState.selectedPaymentMethodItem?.paymentMethodId?.ifEmpty { null }
        val orderRequestId = currentState.selectedRoute?.orderRequestId ?: ""
        val pushId = currentState.pushId
        val makeOrderRequestBody = MakeOrderRequestBody(id, orderRequestId, pushId)

        val result = bookOrder.run(makeOrderRequestBody)
        if (result.isLeft) {
            // A failed booking may be caused by an outstanding debt, so refresh it before reporting
            loadDebt.run(UseCase.None())

            store.dispatch(RouteSelectionAction.ShowFailure(result.left))
        } else {
            // On success nothing is dispatched from here; only the payment methods are reloaded.
            loadPaymentMethods.run(null)
        }
    }

    private fun isDifferentSelectedRoute(
            selectedRoute: FoundRoutesModel.Route?,
            newSelectedRoute: FoundRoutesModel.Route?
    ): Boolean {
        // The two routes are compared with equals, so selecting a route equal to the current one
        // skips saving, dispatching and the route request, and null against any route counts as
        // different.
        return selectedRoute != newSelectedRoute

    }

    private suspend fun sendSelectedRoute(
            currentState: RouteSelectionState,
            store: Store<RouteSelectionState, RouteSelectionAction>,
            selectedRoute: FoundRoutesModel.Route
    ) {

        if (isDifferentSelectedRoute(currentState.selectedRoute, selectedRoute)) {
            setSelectedRoute.run(selectedRoute)

            val action = RouteSelectionAction.SetSelectedRoute(selectedRoute)

            // Through this action the state keeps the new route, which is what later selections
            // are compared against.
            store.dispatch(action)
            loadHikingRoutes(action.selectedRoute)
        }

    }

    private suspend fun loadHikingRoutes(selectedRoute: FoundRoutesModel.Route) {
        // Without a last known location both start coordinates fall back to 0.0, and the end point
        // is always the selected route's pickup location.
        val currentlyPosition = App.instance!!.liveDataCurrentPosition.value?.lastLocation
        val sourceLocation = LoadHikingRouteRequestBody.LocationRequestBody(
            currentlyPosition?.latitude ?: 0.0,
            currentlyPosition?.longitude ?: 0.0
        )

        val endSourceLocation = LoadHikingRouteRequestBody.LocationRequestBody(
            selectedRoute.pickupLocation.lat,
            selectedRoute.pickupLocation.lng
        )

        val routeRequestBody =
            LoadHikingRouteRequestBody(sourceLocation, endSourceLocation)
        loadHikingRoutes.run(routeRequestBody)

    }
}
