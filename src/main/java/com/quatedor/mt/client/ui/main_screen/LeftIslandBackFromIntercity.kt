/*
 * Zero-argument click action that forwards to the fragment's clickBackFromIntercityDateTimeSlots
 * handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class LeftIslandBackFromIntercity(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickBackFromIntercityDateTimeSlots()
    }
}
