/*
 * Turns each route selection action into a new immutable state by copying the current one with the
 * changed fields. It performs no requests, leaving them to the middleware, which dispatches
 * ShowFailure and SetSelectedRoute back here.
 */
package com.quatedor.mt.client.ui.route_selection

import com.quatedor.mt.client.util.redux.Reducer

class RouteSelectionReducer :
    Reducer<RouteSelectionState, RouteSelectionAction> {
    override fun reduce(
            currentState: RouteSelectionState,
            action: RouteSelectionAction
    ): RouteSelectionState {

        // Each branch sets only the fields its action carries. FailureShowed clears the failure
        // together with isTimeExpiryEnd, and unlisted actions get an unchanged copy.
        return when (action) {

            is RouteSelectionAction.BookOrder -> {

                // Starting a booking resets progress to 0, while the booking request itself is
                // sent by the middleware.
                currentState.copy(progress = 0)
            }
            is RouteSelectionAction.ShowFailure -> currentState.copy(failure = action.failure)
            is RouteSelectionAction.FailureShowed -> currentState.copy(
                failure = null,
                isTimeExpiryEnd = false
            )

            is RouteSelectionAction.UpdateProgressBar -> currentState.copy(progress = action.progress)
            is RouteSelectionAction.SetListRoutes -> {
                // The list is replaced as a whole, not merged with the previous routes.
                currentState.copy(
                    listRoutes = action.listRoutes
                )
            }
            is RouteSelectionAction.SetSelectedRoute -> currentState.copy(
                selectedRoute = action.selectedRoute
            )
            is RouteSelectionAction.SetSelectedPaymentMethod -> currentState.copy(
                selectedPaymentMethodItem = action.selectedPaymentMethod
            )
            is RouteSelectionAction.TimeExpiryEnd -> currentState.copy(isTimeExpiryEnd = true)
            is RouteSelectionAction.SavePushId -> currentState.copy(pushId = action.pushId)
            is RouteSelectionAction.SetRequestExpiry -> currentState.copy(requestExpiry = action.requestExpiry)
            is RouteSelectionAction.SetFreeCancelTime -> currentState.copy(freeCancelTime = action.cancelFreeCancelTime)
            else -> currentState.copy()
        }

    }
}
