/*
 * Zero-argument click action that also opens the profile through clickOpenProfile.
 */
package com.quatedor.mt.client.ui.main_screen

internal class OrderScreenOpenProfileAgain(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickOpenProfile()
    }
}
