/*
 * Pushes a new island state when payment methods change, pairing them with the given main-screen
 * state and the intercity flag; the state must be Data or the cast throws.
 */
package com.quatedor.mt.client.ui.main_screen

import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.main_screen.workers.IslandRenderWorker

internal suspend fun MainScreenFragment.subscribePaymentMethods(
    mainScreenState: MainScreenState,
    paymentMethodsWrapper: PaymentMethodsWrapper?
) {
    islandRenderWorker.setIslandState(
        IslandRenderWorker.IslandState.IslandStateData(
            data = mainScreenState as MainScreenState.Data,
            paymentMethods = paymentMethodsWrapper?.listPaymentMethods,
            isEnableIntercity = isEnableIntercity
        )
    )
}
