package com.quatedor.mt.client.ui.order_screen

import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder

/**
 * Lists every action the order screen reacts to. Objects carry no data, and data classes carry
 * what their action needs.
 */
sealed class OrderScreenAction {
    object OpenScanQrCodeScreen : OrderScreenAction()
    object OpenCancelOrderScreen : OrderScreenAction()
    object None : OrderScreenAction()
    object OpenRouteDetailsFragment : OrderScreenAction()
    object LoadPaymentsMethod : OrderScreenAction()
    data class UpdateOrder(val currentOrder: CurrentOrder) : OrderScreenAction()
    data class OrderCanceled(val isOpenRatingGp: Boolean) : OrderScreenAction()
    data class OpenCustomTabs(val url: String) : OrderScreenAction()
    /**
     * orderId may be null. extraInfo has the same ArrayList<String> type that
     * OrderOptionsAdapter.getSelectedItem returns.
     */
    data class PostFeedback(
        val orderId: String?,
        val rating: Int,
        val comment: String,
        val extraInfo: ArrayList<String>
    ) : OrderScreenAction()

    data class OpenCommentOrderScreen(val comment: CharSequence?) : OrderScreenAction()
    /**
     * Carries the ActiveOrderInfo for the job that updates the order.
     */
    data class StartOrRestartJobUpdateOrder(val activeOrderInfo: ActiveOrderInfo) : OrderScreenAction()
}
