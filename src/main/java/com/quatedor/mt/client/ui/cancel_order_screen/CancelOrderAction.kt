/*
 * Actions posted to CancelOrderViewModel: None does nothing, while CancelOrder carries the order
 * id and an optional reason code.
 */
package com.quatedor.mt.client.ui.cancel_order_screen

sealed class CancelOrderAction {
    object None : CancelOrderAction()
    data class CancelOrder(
        val cancelReason: String?,
        val orderId: String
    ) : CancelOrderAction()
}
