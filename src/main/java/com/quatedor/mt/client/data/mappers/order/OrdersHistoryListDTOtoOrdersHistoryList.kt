/*
 * Maps the order-history response into OrdersHistoryList with one HistoricalOrder per list item.
 * Missing strings become "", a missing amount becomes 0.0 and a missing time becomes 0L, so the
 * domain objects carry no nulls for those fields. The card is rebuilt from the item's nested card
 * with a fixed false fourth argument, and the order pulls a few fields from the item level instead
 * of from the nested order.
 */
package com.quatedor.mt.client.data.mappers.order

import com.quatedor.mt.client.data.model.response.order.OrdersHistoryListDTO
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.payment_methods.Card

class OrdersHistoryListDTOtoOrdersHistoryList : Convertable<OrdersHistoryListDTO, OrdersHistoryList> {
    override fun invoke(dto: OrdersHistoryListDTO): OrdersHistoryList {
        // The lambda always returns an object and never null, so mapNotNull drops no items and the
        // output has the same length as listItems.
        val historicalOrders: List<OrdersHistoryList.HistoricalOrder> = dto.data.listItems.mapNotNull { item ->
            val cancelText = item.cancelText ?: ""
            val vehicleLabel = item.vehicleLabel ?: ""
            // The card's id, pan and isDefault are copied without null defaults, unlike the other
            // fields.
            val card = Card(
                item.card.cardId,
                item.card.pan,
                item.card.isDefault,
                false
            )
            // This top-level cardId is kept separately from card.cardId and defaults to "" when
            // absent.
            val cardId = item.cardId ?: ""
            val order = OrdersHistoryList.Order(
                    orderId = item.order.orderId ?: "",
                date = item.order.date ?: "",
                pickupStopName = item.order.pickupStopName ?: "",
                deliveryStopName = item.order.deliveryStopName ?: "",
                estimatedDriveTime = item.order.estimatedDriveTime ?: "",
                payType = item.order.payType ?: "",
                startCity = item.startCity ?: "",
                finishCity = item.finishCity ?: "",
                orderType = item.orderType ?: "",
                category = item.category ?: ""
            )
            val orderStatus = item.orderStatus ?: ""
            // A missing amount becomes 0.0 and a missing time becomes 0L, so zero also stands in
            // for an absent value.
            val amount = item.amount ?: 0.0
            val cost = item.cost ?: ""
            val time = item.time ?: 0L
            val cancelledAt = item.cancelledAt ?: ""

            OrdersHistoryList.HistoricalOrder(
                cancelText = cancelText,
                vehicleLabel = vehicleLabel,
                card = card,
                cardId = cardId,
                order = order,
                orderStatus = orderStatus,
                amount = amount,
                cost = cost,
                time = time,
                cancelledAt = cancelledAt
            )
        }

        return OrdersHistoryList(listOrdersHistorical = historicalOrders)
    }
}
