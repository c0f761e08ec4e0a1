/*
 * Defines the set of messages for the order creation screen, each one an Action for the redux
 * utility. Steps without data are singleton objects. Steps that carry an address, ETA info,
 * tariff, count, payment method, URL, failure or push id are data classes, which compare by value.
 */
package com.quatedor.mt.client.ui.order_creation

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.order.Eta
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.redux.Action

/**
 * Because the class is sealed, a when over it can cover every subclass without an else branch.
 */
sealed class OrderCreationAction: Action {
    object LoadUrlForAddNewPaymentMethod : OrderCreationAction()
    data class UrlLoaded(val url: String) : OrderCreationAction()
    object AddNewPaymentOpen : OrderCreationAction()
    object LoadRoutes : OrderCreationAction()
    object RoutesIsLoaded : OrderCreationAction()
    object LoadEta : OrderCreationAction()
    object FailureShowed : OrderCreationAction()
    object LoadingEnd : OrderCreationAction()
    object LoadingStart : OrderCreationAction()
    data class SetStartAddress(val startAddress: Address) : OrderCreationAction()
    data class SetFinishAddress(val finishAddress: Address) : OrderCreationAction()
    /**
     * The ETA info is nullable, so this action and SetTaxiEtaInfo can carry null.
     */
    data class SetStandartEtaInfo(val tariffStandartEtaInfo: Eta.EtaInfo?) : OrderCreationAction()
    data class SetTaxiEtaInfo(val tariffTaxiEtaInfo: Eta.EtaInfo?) : OrderCreationAction()
    data class SetTariffsCount(val count: Int) : OrderCreationAction()
    /**
     * isEtaFailure defaults to false, so ShowFailure(failure) leaves the flag false unless true is
     * passed.
     */
    data class ShowFailure(val failure: Failure, val isEtaFailure: Boolean = false) :
        OrderCreationAction()

    data class ChangeSelectedTariff(val selectedTariff: TariffCategory) : OrderCreationAction()
    data class SaveAllPassengersCount(val passengersCount: Int) : OrderCreationAction()
    /**
     * The payment method is nullable, so null can be set.
     */
    data class SetSelectedPaymentMethod(val selectedPaymentMethod: PaymentMethodItem?) :
        OrderCreationAction()

    data class SavePushId(val pushId: String) : OrderCreationAction()
}
