/*
 * Turns each action posted to uiAction into work on the main thread. switchMap starts a fresh
 * liveData block for every new action. A GoToUrl action passes its URL to the navigation helper's
 * openCustomTabs, while None does nothing.
 */
package com.quatedor.mt.client.ui.agreements_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AgreementsScreenViewModel @Inject constructor(private val navigationHelper: NavigationHelper): ViewModel(){

    /**
     * Starting with None makes the first run, when observing begins, a no-op.
     */
    var uiAction = MutableLiveData<AgreementsScreenAction>(AgreementsScreenAction.None)

    /**
     * The block only runs while uiState has an active observer, so the fragment's observe call is
     * what lets posted actions reach fetchAction.
     */
    private var _uiState: MutableLiveData<AgreementsScreenState> = uiAction.switchMap {
            action ->
        liveData<AgreementsScreenState>(context = CoroutineScope(Dispatchers.Main).coroutineContext) {
            fetchAction(action)
        }
    } as MutableLiveData<AgreementsScreenState>
    var uiState: MutableLiveData<AgreementsScreenState> = _uiState

    private suspend fun fetchAction(action: AgreementsScreenAction) {
        when(action){
            AgreementsScreenAction.None -> {}
            is AgreementsScreenAction.GoToUrl -> {
                navigationHelper.openCustomTabs(action.url)
            }
        }
    }

}
