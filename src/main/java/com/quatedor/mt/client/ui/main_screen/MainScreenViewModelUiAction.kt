/*
 * Forwards a screen action unchanged to the view model's fetchAction.
 */
package com.quatedor.mt.client.ui.main_screen

suspend fun MainScreenViewModel.fetchUiAction(action: MainScreenAction) {
    fetchAction(action)
}
