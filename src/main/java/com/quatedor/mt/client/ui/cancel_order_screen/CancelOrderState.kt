/*
 * UI states from CancelOrderViewModel, of which the bottom sheet reacts only to
 * CancelOrderSuccess.
 */
package com.quatedor.mt.client.ui.cancel_order_screen

import com.quatedor.mt.client.domen.Failure

sealed class CancelOrderState {
    object None : CancelOrderState()
    object Loading : CancelOrderState()

    data class Error(val failure: Failure) : CancelOrderState()

    object CancelOrderSuccess : CancelOrderState()
}
