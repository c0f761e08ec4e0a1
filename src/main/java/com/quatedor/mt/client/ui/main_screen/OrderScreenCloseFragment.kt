/*
 * Zero-argument click action that forwards to the fragment's closeOrderFragment handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class OrderScreenCloseFragment(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.closeOrderFragment()
    }
}
