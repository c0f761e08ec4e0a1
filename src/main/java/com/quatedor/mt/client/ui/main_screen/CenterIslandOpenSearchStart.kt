/*
 * Zero-argument click action that forwards to the fragment's clickOpenSearchBottomSheetIsStartTrue
 * handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class CenterIslandOpenSearchStart(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickOpenSearchBottomSheetIsStartTrue()
    }
}
