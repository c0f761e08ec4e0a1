/*
 * Lists the order history screen states: idle, loading, a list of historical orders to show, or a
 * failure that wraps the domain Failure.
 */
package com.quatedor.mt.client.ui.history_screen

import com.quatedor.mt.client.domen.model.order.OrdersHistoryList

sealed class OrdersHistoryState {
    object None : OrdersHistoryState()
    object Loading: OrdersHistoryState()
    data class ShowList(
        val listOrders: List<OrdersHistoryList.HistoricalOrder>
    ) : OrdersHistoryState()
    data class Failure(
        private val failure: com.quatedor.mt.client.domen.Failure
    ) : OrdersHistoryState()
}
