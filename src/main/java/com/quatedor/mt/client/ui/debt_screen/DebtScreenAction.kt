/*
 * Actions the debt screen can request: paying with a card id, a payment method error, adding a
 * payment method, or opening email setup.
 */
package com.quatedor.mt.client.ui.debt_screen

sealed class DebtScreenAction {
    object None: DebtScreenAction()
    data class PayDebt(val cardId: String): DebtScreenAction()
    data class ErrorPaymentMethod(val errorUserPayment: String): DebtScreenAction()
    object AddPaymentMethod: DebtScreenAction()
    object OpenSetEmailScreen: DebtScreenAction()
}
