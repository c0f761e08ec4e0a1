/*
 * Wraps a suspending call that has the fragment's main screen view model save the given current
 * order, so invoke must run in a coroutine.
 */
package com.quatedor.mt.client.ui.order_screen

import com.quatedor.mt.client.domen.model.order.CurrentOrder

internal class SaveCurrentOrderAction(
    private val fragment: OrderScreenFragment,
    private val order: CurrentOrder
) {
    suspend operator fun invoke() {
        fragment.mainScreenViewModel.saveCurrentOrder(order)
    }
}
