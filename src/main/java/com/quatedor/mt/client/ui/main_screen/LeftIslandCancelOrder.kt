/*
 * Zero-argument click action that forwards to the fragment's clickCancelMakeOrder handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class LeftIslandCancelOrder(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickCancelMakeOrder()
    }
}
