/*
 * Zero-argument click action that forwards to the fragment's clickCancelSearchStartInMapIsSaveTrue
 * handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class CenterIslandCancelStart(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickCancelSearchStartInMapIsSaveTrue()
    }
}
