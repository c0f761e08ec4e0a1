/*
 * Presents a subscription summary as a PaymentMethodItem by passing maxPassengers and isSelect
 * through to the interface, while the icon name, type and id are fixed values.
 */
package com.quatedor.mt.client.domen.model.payment_methods

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem

data class Subscription(
    val totalFinishedAt: String,
    val totalTripsCount: Int,
    val isSelect: Boolean,
    val maxPassengers: Int
): PaymentMethodItem {
    override val maxPassengersCount: Int
        get() = maxPassengers
    override val isSelected: Boolean
        get() = isSelect
    override val iconName: String
        get() = "subscription_svg"
    /**
     * Always empty, so no subscription carries its own payment method id.
     */
    override val paymentMethodId: String
        get() = ""
    override val paymentMethodType: String
        get() = "SUBSCRIPTION"
}
