/*
 * Turns three order-creation actions into asynchronous requests and reports each outcome back to
 * the store as further actions. The route and ETA requests are built from the current state's
 * addresses, passenger count and selected payment method, while the payment-method URL request
 * needs no input. Each request that is actually sent is preceded by LoadingStart. It is followed
 * by one result action, either a failure or a success, which the reducer then applies. Every other
 * action is ignored here.
 */
package com.quatedor.mt.client.ui.order_creation

import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.creating_order.LoadEtaInfo
import com.quatedor.mt.client.domen.interactors.creating_order.LoadRoute
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.redux.Middleware
import com.quatedor.mt.client.util.redux.Store

class OrderCreationMiddleware(
    private val loadRoute: LoadRoute,
    private val loadEtaInfo: LoadEtaInfo,
    private val getUrlForAddNewPaymentMethod: GetUrlForAddNewPaymentMethod
) : Middleware<OrderCreationState, OrderCreationAction> {

    override suspend fun process(
        action: OrderCreationAction,
        currentState: OrderCreationState,
        store: Store<OrderCreationState, OrderCreationAction>
    ) {
        // Only these three actions trigger requests; the result actions dispatched below match
        // none of these branches and fall to else.
        when (action) {
            is OrderCreationAction.LoadRoutes -> loadRoutes(currentState, store)
            is OrderCreationAction.LoadEta -> loadEta(currentState, store)
            is OrderCreationAction.LoadUrlForAddNewPaymentMethod -> loadUrl(store)
            else -> Unit
        }
    }

    private suspend fun loadRoutes(currentState: OrderCreationState, store: Store<OrderCreationState, OrderCreationAction>) {
        store.dispatch(OrderCreationAction.LoadingStart)
        val selectedPaymentMethod = currentState.selectedPaymentMethod
        // The tariff id comes from the ETA info of the selected category: the standard one for
        // TARIFF_STANDARD, the taxi one for any other category. It stays null if that ETA info is
        // absent from state.
        val tariffId = if (currentState.selectedTariff == TariffCategory.TARIFF_STANDARD) {
            currentState.etaTariffStandart?.tariffId
        } else {
            currentState.etaTariffTaxi?.tariffId
        }
        // Missing addresses fall back to 0.0 coordinates and a missing push id to an empty string,
        // so this request is built even without both addresses, unlike loadEta, which returns
        // early.
        val body = FindRoutesRequestBody(
            start_lat = currentState.startAddress?.latitude ?: 0.0,
            start_lon = currentState.startAddress?.longitude ?: 0.0,
            finish_lat = currentState.finishAddress?.latitude ?: 0.0,
            finish_lon = currentState.finishAddress?.longitude ?: 0.0,
            passengersCount = currentState.allPassengersCount,
            paymentMethod = selectedPaymentMethod?.paymentMethodType,
            // A missing or empty id is sent as null
            payment_id = selectedPaymentMethod?.paymentMethodId?.toString()?.ifEmpty { null },
            pushId = currentState.pushId ?: "",
            orderType = "common",
            tariffId = tariffId
        )
        val result = loadRoute.run(body)
        // A Left result carries the failure and is forwarded as ShowFailure; otherwise only
        // RoutesIsLoaded is dispatched and the right value is not used.
        if (result.isLeft) {
            store.dispatch(OrderCreationAction.ShowFailure(result.left))
        } else {
            store.dispatch(OrderCreationAction.RoutesIsLoaded)
        }
    }

    private suspend fun loadUrl(store: Store<OrderCreationState, OrderCreationAction>) {
        store.dispatch(OrderCreationAction.LoadingStart)
        val result = getUrlForAddNewPaymentMethod.run(UseCase.None())
        if (result.isLeft) {
            store.dispatch(OrderCreationAction.ShowFailure(result.left))
        } else {
            // The right value is the URL, which the reducer keeps until AddNewPaymentOpen clears
            // it.
            store.dispatch(OrderCreationAction.UrlLoaded(result.right))
        }
    }

    private suspend fun loadEta(currentState: OrderCreationState, store: Store<OrderCreationState, OrderCreationAction>) {
        val startAddress = currentState.startAddress
        val finishAddress = currentState.finishAddress
        // Without both addresses no ETA request is made and no loading is started.
        if (startAddress == null || finishAddress == null) return
        store.dispatch(OrderCreationAction.LoadingStart)
        // Only a corporate payment method supplies the tariff id; any other method sends null.
        val corporateRate = currentState.selectedPaymentMethod as? CorporateRate
        // No coordinate fallback is needed here because both addresses were null-checked above.
        val body = EtaRequestBody(
            startLat = startAddress.latitude,
            startLon = startAddress.longitude,
            finishLat = finishAddress.latitude,
            finishLon = finishAddress.longitude,
            paymentMethod = currentState.selectedPaymentMethod?.paymentMethodType,
            passengerCount = currentState.allPassengersCount,
            tariffId = corporateRate?.paymentMethodId
        )
        val result = loadEtaInfo.run(body)
        if (result.isLeft) {
            // The true flag marks an ETA failure, which makes the reducer set isViewReady and
            // isEtaFailure. On success only LoadingEnd is dispatched and result.right is not used.
            store.dispatch(OrderCreationAction.ShowFailure(result.left, true))
        } else {
            store.dispatch(OrderCreationAction.LoadingEnd)
        }
    }
}
