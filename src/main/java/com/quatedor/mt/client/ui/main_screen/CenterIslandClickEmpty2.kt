/*
 * Zero-argument click action that also delegates to the fragment's clickEmpty handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class CenterIslandClickEmpty2(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickEmpty()
    }
}
