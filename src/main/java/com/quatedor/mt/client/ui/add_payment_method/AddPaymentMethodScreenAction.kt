/*
 * Actions posted to the add-payment view model; AddNewCard carries the payment reference.
 */
package com.quatedor.mt.client.ui.add_payment_method

sealed class AddPaymentMethodScreenAction {
    object None : AddPaymentMethodScreenAction()
    data class AddNewCard(val reference: String) : AddPaymentMethodScreenAction()
}
