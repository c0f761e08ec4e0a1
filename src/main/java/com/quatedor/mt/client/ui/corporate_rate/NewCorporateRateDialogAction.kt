/*
 * Closed set of action values, so a when over them can be exhaustive without an else branch.
 */
package com.quatedor.mt.client.ui.corporate_rate

sealed class NewCorporateRateDialogAction {
    object None: NewCorporateRateDialogAction()
    object OpenPaymentMethodScreen: NewCorporateRateDialogAction()
    /**
     * Only variant carrying data; being a data class, two instances with equal tariffId compare
     * equal.
     */
    data class SelectCorporateRate(val tariffId: String): NewCorporateRateDialogAction()
}
