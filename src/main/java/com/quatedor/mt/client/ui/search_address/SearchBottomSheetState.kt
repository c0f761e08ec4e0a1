/*
 * States of the search bottom sheet: idle, or loading the start or the finish address.
 */
package com.quatedor.mt.client.ui.search_address

sealed class SearchBottomSheetState {
    object None: SearchBottomSheetState()

    object LoadingStartAddress: SearchBottomSheetState()

    object LoadingFinishAddress: SearchBottomSheetState()
}
