package com.quatedor.mt.client.domen.model.payment_methods

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.util.ConvertPaymentMethod

data class Card(
    val cardId: String,
    val pan: String,
    val isDefault: Boolean,
    var isSelect: Boolean
) : PaymentMethodItem {
    override fun getPaymentMethodId(): String {
        return cardId
    }

    override fun getIconName(): String {
        return ConvertPaymentMethod().getPaymentMethodCardIconByPan(pan)
    }

    /**
     * A card always allows exactly one passenger, unlike CorporateRate, which takes its limit from
     * the tariff.
     */
    override fun getMaxPassengersCount(): Int {
        return 1
    }

    override fun getPaymentMethodType(): String {
        return "CARD"
    }

    override fun isSelected(): Boolean {
        return isSelect
    }

}
