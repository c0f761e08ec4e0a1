/*
 * States the add-payment screen renders: nothing to do, a profile to save, or a failure paired
 * with the action to retry.
 */
package com.quatedor.mt.client.ui.add_payment_method

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.UserProfile

sealed class AddPaymentMethodScreenState {
    object None : AddPaymentMethodScreenState()
    data class SaveProfile(val profile: UserProfile) : AddPaymentMethodScreenState()
    data class Error(
        val error: Failure,
        val lastAction: AddPaymentMethodScreenAction
    ) : AddPaymentMethodScreenState()
}
