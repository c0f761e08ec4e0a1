/*
 * Produces each new order-creation state by copying the current one with only the fields the
 * action affects changed. LoadingStart raises isLoading and clears isEtaFailure. Each result
 * action (RoutesIsLoaded, UrlLoaded, ShowFailure, LoadingEnd) lowers isLoading again. isViewReady
 * is only ever set to true here, by LoadingEnd or by an ETA failure, and is never reset.
 */
package com.quatedor.mt.client.ui.order_creation

import com.quatedor.mt.client.util.redux.Reducer

class OrderCreationReducer : Reducer<OrderCreationState, OrderCreationAction> {
    override fun reduce(currentState: OrderCreationState, action: OrderCreationAction): OrderCreationState {
        return when (action) {
            is OrderCreationAction.RoutesIsLoaded -> currentState.copy(isLoading = false, isRoutesLoaded = true)
            is OrderCreationAction.SavePushId -> currentState.copy(pushId = action.pushId)
            is OrderCreationAction.AddNewPaymentOpen -> currentState.copy(urlAddNewPaymentMethod = null)
            is OrderCreationAction.UrlLoaded -> currentState.copy(isLoading = false, urlAddNewPaymentMethod = action.url)
            is OrderCreationAction.SetSelectedPaymentMethod -> currentState.copy(selectedPaymentMethod = action.selectedPaymentMethod)
            is OrderCreationAction.SaveAllPassengersCount -> currentState.copy(allPassengersCount = action.passengersCount)
            is OrderCreationAction.ChangeSelectedTariff -> currentState.copy(selectedTariff = action.selectedTariff)
            is OrderCreationAction.FailureShowed -> currentState.copy(failure = null)
            is OrderCreationAction.ShowFailure -> {
                // An ETA failure still sets isViewReady, so the ETA step counts as finished with a
                // failure. Any other failure resets the ETA failure flag.
                if (action.isEtaFailure) {
                    currentState.copy(isViewReady = true, isLoading = false, isEtaFailure = true, failure = action.failure)
                } else {
                    currentState.copy(isLoading = false, isEtaFailure = false, failure = action.failure)
                }
            }
            is OrderCreationAction.LoadingEnd -> currentState.copy(isViewReady = true, isLoading = false)
            is OrderCreationAction.LoadingStart -> currentState.copy(isLoading = true, isEtaFailure = false)
            is OrderCreationAction.SetStartAddress -> currentState.copy(startAddress = action.startAddress)
            is OrderCreationAction.SetFinishAddress -> currentState.copy(finishAddress = action.finishAddress)
            is OrderCreationAction.SetTariffsCount -> currentState.copy(tariffsCount = action.count)
            is OrderCreationAction.SetStandartEtaInfo -> currentState.copy(etaTariffStandart = action.tariffStandartEtaInfo)
            is OrderCreationAction.SetTaxiEtaInfo -> currentState.copy(etaTariffTaxi = action.tariffTaxiEtaInfo)
            else -> currentState.copy()
        }
    }
}
