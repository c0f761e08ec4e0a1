/*
 * Models the order screen's UI states: nothing to show, a failure to report, a comment to display
 * and a successful feedback send.
 */
package com.quatedor.mt.client.ui.order_screen

import com.quatedor.mt.client.domen.Failure

sealed class OrderScreenState {

    object None : OrderScreenState()

    data class Error(val failure: Failure) : OrderScreenState()

    data class SetComment(val comment: String) : OrderScreenState()

    object FeedbackSuccess : OrderScreenState()
}
