/*
 * Zero-argument click action that forwards to the fragment's
 * clickCancelSearchFinishInMapIsSaveFalse handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class LeftIslandCancelFinish(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickCancelSearchFinishInMapIsSaveFalse()
    }
}
