/*
 * Presents a saved card as a PaymentMethodItem: the id, selection flag and icon come from its own
 * fields, while the type and the passenger limit are fixed.
 */
package com.quatedor.mt.client.domen.model.payment_methods

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.util.ConvertPaymentMethod

data class Card(
    val cardId: String,
    val pan: String,
    val isDefault: Boolean,
    var isSelect: Boolean
) : PaymentMethodItem {
    override val paymentMethodId: String get() {
        return cardId
    }

    override val iconName: String get() {
        // A new ConvertPaymentMethod is built on each read, and the icon is picked from the PAN.
        return ConvertPaymentMethod().getPaymentMethodCardIconByPan(pan)
    }

    override val maxPassengersCount: Int get() {
        return 1
    }

    override val paymentMethodType: String get() {
        return "CARD"
    }

    override val isSelected: Boolean get() {
        return isSelect
    }

}
