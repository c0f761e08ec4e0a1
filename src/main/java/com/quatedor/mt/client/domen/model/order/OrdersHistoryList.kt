/*
 * Wraps a list of past orders, where each HistoricalOrder pairs a nested Order with card, status,
 * amount, cost and cancellation fields.
 */
package com.quatedor.mt.client.domen.model.order

import com.quatedor.mt.client.domen.model.interfaces_markers.ItemOrderHistoryMarker
import com.quatedor.mt.client.domen.model.payment_methods.Card

data class OrdersHistoryList(
    val listOrdersHistorical: List<HistoricalOrder>,
) {

    /**
     * HistoricalOrder implements ItemOrderHistoryMarker, so it can be passed wherever that marker
     * type is expected.
     */
    data class HistoricalOrder(
        val cancelText: String,
        val vehicleLabel: String,
        val card: Card,
        val cardId: String,
        val order: Order,
        val orderStatus: String,
        val amount: Double,
        val cost: String,
        val time: Long,
        val cancelledAt: String
    ) : ItemOrderHistoryMarker

    /**
     * Every field is a non-null String, so dates and drive times are kept as given, unparsed.
     */
    data class Order(
        val orderId: String,
        val date: String,
        val pickupStopName: String,
        val deliveryStopName: String,
        val estimatedDriveTime: String,
        val payType: String,
        val startCity: String,
        val finishCity: String,
        val orderType: String,
        val category: String
    )
}
