/*
 * Presents a corporate tariff as a PaymentMethodItem of type CONTRACT, mapping its tariff id,
 * passenger limit and mutable selection flag onto the interface, with one fixed icon name.
 */
package com.quatedor.mt.client.domen.model.payment_methods

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem

data class CorporateRate(
    val tariffId: String,
    val name: String,
    val cost: Double,
    val maxPassengers: Int,
    val tripsPerDay: Int,
    val isAvailable: Boolean,
    val remainingTrips: Int,
    val msgUnavailableTariff: String,
    val balance: String,
    var isSelect: Boolean
) :
    PaymentMethodItem {

    override val paymentMethodId: String get() {
        return tariffId
    }

    override val maxPassengersCount: Int get() {
        return maxPassengers;
    }

    override val paymentMethodType: String get() {
        return "CONTRACT"
    }

    override val iconName: String get() {
        return "corporate_svg"
    }

    override val isSelected: Boolean get() {
        return isSelect
    }

}
