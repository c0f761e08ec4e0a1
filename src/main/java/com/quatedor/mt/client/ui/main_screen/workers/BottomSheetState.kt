/*
 * Bottom sheet states: either a wrapped MainScreenState.Data snapshot or a single object
 * signalling the start of camera movement.
 */
package com.quatedor.mt.client.ui.main_screen.workers

import com.quatedor.mt.client.ui.main_screen.MainScreenState

sealed class BottomSheetState {

    data class BottomSheetStateData(val data: MainScreenState.Data) : BottomSheetState()

    object BottomSheetStateStartCameraMoving : BottomSheetState()
}
