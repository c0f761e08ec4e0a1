/*
 * Click listener, debounced with an interval of 500, that closes the pre-booking screen by posting
 * ClosePrebookingScreen to the view model's uiAction rather than acting on the fragment directly.
 */
package com.quatedor.mt.client.ui.main_screen

import android.view.View
import com.quatedor.mt.client.util.DebouncedOnClickListener

class PreBookingCloseListener(
    private val fragment: MainScreenFragment,
) : DebouncedOnClickListener(500) {
    override fun onDebouncedClick(v: View) {
        fragment.mainScreenViewModel.uiAction.postValue(MainScreenAction.ClosePrebookingScreen)
    }
}
