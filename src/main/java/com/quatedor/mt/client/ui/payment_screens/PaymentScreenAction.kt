/*
 * Holds the sealed set of actions on the payment method screen. Plain objects stand for commands
 * that carry no data, and data classes carry a url, a card id, or a payment type.
 */
package com.quatedor.mt.client.ui.payment_screens

sealed class PaymentScreenAction {
    object None: PaymentScreenAction()
    object AddNewPaymentMethod: PaymentScreenAction()
    object OpenSetEmailScreen: PaymentScreenAction()
    object LoadPaymentMethod: PaymentScreenAction()
    object CheckDebt: PaymentScreenAction()
    object OpenDebtFragment: PaymentScreenAction()
    data class OpenCustomTabs(val url: String) : PaymentScreenAction()
    data class DeletePaymentMethod(val cardId: String) : PaymentScreenAction()
    /**
     * paymentId is nullable, so a type can be chosen without naming an id.
     */
    data class SelectNewCard(val paymentType: String, val paymentId: String?) : PaymentScreenAction()
    // Nested here but is a screen state, not an action
    data class SetDebtButtonText(val debt: String) : PaymentMethodScreenState()
}
