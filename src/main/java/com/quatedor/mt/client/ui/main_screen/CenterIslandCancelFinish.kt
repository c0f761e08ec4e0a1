/*
 * Zero-argument click action that forwards to the fragment's
 * clickCancelSearchFinishInMapIsSaveTrue handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class CenterIslandCancelFinish(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickCancelSearchFinishInMapIsSaveTrue()
    }
}
