/*
 * Zero-argument click action that forwards to the fragment's
 * clickCancelSearchStartInMapIsSaveFalse handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class LeftIslandCancelStart(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickCancelSearchStartInMapIsSaveFalse()
    }
}
