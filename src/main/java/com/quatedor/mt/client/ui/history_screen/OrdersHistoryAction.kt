/*
 * Lists the actions the order history screen sends to its view model.
 */
package com.quatedor.mt.client.ui.history_screen

sealed class OrdersHistoryAction {
    object None : OrdersHistoryAction()
    object LoadOrdersHistory : OrdersHistoryAction()
}
