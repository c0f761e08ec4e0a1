/*
 * Turns each action set on uiAction into screen state for the email form. A switchMap starts a
 * fresh liveData builder for each action, and that builder hands the action to fetchAction for
 * dispatch. Saving posts a loading Data state and calls the save use case, then either reloads the
 * profile or ends loading; opening a payment method fetches a URL and navigates. Every failure
 * goes through fetchError, which either logs out or shows the failure in a Data state that keeps
 * the typed email. State is written to _uiState, the same object that is exposed read-only as
 * uiState.
 */
package com.quatedor.mt.client.ui.set_email_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.geocoding.SaveEmailAndNameProfile
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile
import com.quatedor.mt.client.domen.model.PostEmailAndNameProfileWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SetEmailScreenViewModel @Inject constructor(private val getUrlForAddNewPaymentMethod: GetUrlForAddNewPaymentMethod,
                                                  private val saveEmailAndNameProfile: SaveEmailAndNameProfile,
                                                  private val navigationHelper: NavigationHelper,
                                                  private val loadUserProfile: LoadUserProfile,
                                                  private val logOut: LogOut) : ViewModel() {
    /**
     * This is the only input: each new value is routed through the switchMap below, and the
     * initial None produces no state.
     */
    var uiAction: MutableLiveData<SetEmailScreenAction> = MutableLiveData(SetEmailScreenAction.None)

    /**
     * The builder runs fetchAction once its LiveData is observed, and each new action replaces the
     * previous builder's LiveData as the source.
     */
    private val _uiState: MutableLiveData<SetEmailScreenState> = uiAction.switchMap {
        liveData<SetEmailScreenState>(CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).coroutineContext) {
            fetchAction(it)
        }
    } as MutableLiveData<SetEmailScreenState>
    var uiState: LiveData<SetEmailScreenState> = _uiState

    private suspend fun fetchAction(action: SetEmailScreenAction) {
        when(action) {
            is SetEmailScreenAction.SaveEmail -> {
                saveEmail(action.email)
            }
            is SetEmailScreenAction.None -> {}

            is SetEmailScreenAction.CancelScreen -> {
                cancelScreen()
            }

            is SetEmailScreenAction.OpenPaymentMethod -> {
                addNewPaymentMethod(action.email)
            }
        }
    }

    private fun cancelScreen() {
        navigationHelper.actionSetEmailAndNameToSplashScreen()
    }

    private suspend fun saveEmail(email: String) {
        // Launched in viewModelScope, so saveEmail returns at once and the steps below run in that
        // separate coroutine.
        viewModelScope.launch(Dispatchers.Main) {
            // The loading flag is on, with no error and no profile, while the save request runs.
            _uiState.postValue(SetEmailScreenState.Data(email, true, null, null))
            val result = saveEmailAndNameProfile.run(
                PostEmailAndNameProfileWrapper(
                    email, null
                )
            )
            // Only a reported change reloads the profile; an unchanged email ends the loading.
            if (result.isRight) {
                val emailIsChanged = result.right
                if (emailIsChanged) {
                    loadProfile(email)
                } else {
                    _uiState.value = SetEmailScreenState.Data(email, false, null, null)
                }
            } else {
                val failure = result.left
                fetchError(failure, email)
            }
        }
    }

    private suspend fun addNewPaymentMethod(email: String) {
        val result = getUrlForAddNewPaymentMethod.run(UseCase.None())
        if (result.isRight) {
            val url = result.right
            // Pops this screen before opening the payment-method screen with the fetched URL.
            navigationHelper.popBack()
            navigationHelper.openAddNewPaymentMethod(url)
        } else {
            val failure = result.left
            fetchError(failure, email)
        }
    }

    private suspend fun loadProfile(email: String) {
        val result = loadUserProfile.run(UseCase.None())
        if (result.isRight) {
            val newProfile = result.right
            // Ends loading and attaches the freshly loaded profile.
            _uiState.value = SetEmailScreenState.Data(email, false, null, newProfile)
        } else {
            val failure = result.left
            fetchError(failure, email)
        }
    }

    private suspend fun fetchError(failure: Failure, email: String) {
        // NeedRefreshToken runs LogOut and then navigates away, with no state update; any other
        // failure, such as a save error, becomes Data(email, false, failure, null).
        if (failure is Failure.NeedRefreshToken) {
            logOut.run(UseCase.None())
            navigationHelper.logOut()
        } else {
            _uiState.value = SetEmailScreenState.Data(email, false ,failure, null)
        }
    }
}
