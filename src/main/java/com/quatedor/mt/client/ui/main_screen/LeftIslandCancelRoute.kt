/*
 * Zero-argument click action that forwards to the fragment's clickCancelSelectRoute handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class LeftIslandCancelRoute(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickCancelSelectRoute()
    }
}
