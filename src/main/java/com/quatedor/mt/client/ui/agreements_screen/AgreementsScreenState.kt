/*
 * Agreements screen state, whose only possible value is None.
 */
package com.quatedor.mt.client.ui.agreements_screen

sealed class AgreementsScreenState {
    object None: AgreementsScreenState()
}
