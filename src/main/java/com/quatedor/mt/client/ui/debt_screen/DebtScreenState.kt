/*
 * States the debt screen can show: debt text, a paid result flagged for the current order,
 * closing, or a fetch failure with an optional card id.
 */
package com.quatedor.mt.client.ui.debt_screen

import com.quatedor.mt.client.domen.Failure

sealed class DebtScreenState {
    object None: DebtScreenState()
    data class SetScreenText(val debt: String): DebtScreenState()
    data class DebtPaid(val isCurrentOrder: Boolean): DebtScreenState()
    object CloseDebtFragment: DebtScreenState()
    data class FetchError(val failure: Failure, val cardID: String?): DebtScreenState()
}
