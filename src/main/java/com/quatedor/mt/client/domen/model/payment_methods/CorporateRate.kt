package com.quatedor.mt.client.domen.model.payment_methods

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem

/**
 * isSelect is mutable and part of the data-class equals/hashCode, so toggling selection changes
 * equality and hash.
 */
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

    override fun getPaymentMethodId(): String {
        return tariffId
    }

    override fun getMaxPassengersCount(): Int {
        return maxPassengers;
    }

    override fun getPaymentMethodType(): String {
        return "CONTRACT"
    }

    override fun getIconName(): String {
        return "corporate_svg"
    }

    override fun isSelected(): Boolean {
        return isSelect
    }

}
