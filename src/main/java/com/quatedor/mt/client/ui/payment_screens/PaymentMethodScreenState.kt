/*
 * Holds the sealed set of states the payment method screen can show. Error pairs the failure with
 * the PaymentScreenAction that was under way when it occurred.
 */
package com.quatedor.mt.client.ui.payment_screens

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.UserProfile

sealed class PaymentMethodScreenState {
    object None : PaymentMethodScreenState()
    /**
     * The flag lets one state both start and end loading.
     */
    data class Loading(val isLoading: Boolean) : PaymentMethodScreenState()
    data class SaveUserProfile(val profile : UserProfile) : PaymentMethodScreenState()
    data class SuccessLoadUrl(val url: String) : PaymentMethodScreenState()

    data class Error(val error: Failure, val lastAction: PaymentScreenAction) : PaymentMethodScreenState()
}
