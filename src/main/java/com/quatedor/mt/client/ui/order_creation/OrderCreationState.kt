/*
 * Holds the order-creation screen's state as one immutable redux State value: the route's two
 * addresses, ETA results for the standard and taxi tariffs, the chosen tariff, the passenger
 * count, the payment method, and flags for loading, readiness and failures.
 */
package com.quatedor.mt.client.ui.order_creation

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.order.Eta
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.redux.State

/**
 * Changes come from copy(), which gives a new instance; the defaults describe a fresh screen.
 */
data class OrderCreationState(
    val isViewReady: Boolean = false,
    val isLoading: Boolean = false,

    val startAddress: Address? = null,
    val finishAddress: Address? = null,
    val etaTariffStandart: Eta.EtaInfo? = null,
    val etaTariffTaxi: Eta.EtaInfo? = null,
    val tariffsCount: Int = 2,

    val failure: Failure? = null,
    val isEtaFailure: Boolean = false,

    val selectedTariff: TariffCategory = TariffCategory.TARIFF_STANDARD,
    val allPassengersCount: Int = 1,

    val selectedPaymentMethod: PaymentMethodItem? = null,
    val urlAddNewPaymentMethod: String? = null,

    val pushId: String? = null,

    val isRoutesLoaded: Boolean = false
) : State
