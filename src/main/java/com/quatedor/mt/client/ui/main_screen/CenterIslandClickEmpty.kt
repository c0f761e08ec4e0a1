/*
 * Zero-argument click action that delegates to the fragment's clickEmpty handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class CenterIslandClickEmpty(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickEmpty()
    }
}
