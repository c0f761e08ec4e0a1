/*
 * Describes the corporate rate dialog's states: nothing yet, a settled rate list with the
 * activation flag and an optional failure, or that list while a request runs.
 */
package com.quatedor.mt.client.ui.corporate_rate

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate

sealed class NewCorporateRateDialogState {
    object None : NewCorporateRateDialogState()
    data class Data(
        val listCorporateRate: List<CorporateRate>,
        val isActivatedRate: Boolean,
        val failure: Failure? = null
    ) : NewCorporateRateDialogState()
    data class Loading(
        val listCorporateRate: List<CorporateRate>,
        val isActivatedRate: Boolean
    ) : NewCorporateRateDialogState()
}
