/*
 * Asks the bottom sheet's behavior view to lay itself out again.
 */
package com.quatedor.mt.client.ui.main_screen

private fun MainScreenFragment.requestBottomSheetLayout() {
    binding.containerBottomFragment.linearBehavior.requestLayout()
}
