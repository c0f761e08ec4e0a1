/*
 * Zero-argument click action that opens the profile through the fragment's clickOpenProfile.
 */
package com.quatedor.mt.client.ui.main_screen

private class OrderScreenOpenProfile(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickOpenProfile()
    }
}
