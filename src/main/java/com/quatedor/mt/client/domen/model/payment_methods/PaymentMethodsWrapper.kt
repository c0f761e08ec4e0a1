/*
 * Groups allowed payment method names, payment methods, tariffs and an optional default tariff
 * into one result.
 */
package com.quatedor.mt.client.domen.model.payment_methods

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem

data class PaymentMethodsWrapper(
    val allowedPaymentMethods: List<String>,
    val listPaymentMethods: List<PaymentMethodItem>,
    val listTariff: List<Tariff>,
    val defaultTariff: Tariff?
)
