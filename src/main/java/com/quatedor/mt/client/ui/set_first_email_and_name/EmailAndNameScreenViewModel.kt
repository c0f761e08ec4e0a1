/*
 * Drives a screen that collects an email and a name, saves them, then reloads the user profile.
 * Actions set on uiAction pass through switchMap into a coroutine-backed liveData that runs
 * fetchAction, and the handlers post their results back into that same LiveData. Saving posts
 * Loading, calls the save use case and, on success, loads the profile and posts it. Failures from
 * the save go to fetchFailure, which either logs out or posts LoadingEnd.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.geocoding.SaveEmailAndNameProfile
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile
import com.quatedor.mt.client.domen.model.PostEmailAndNameProfileWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class EmailAndNameScreenViewModel @Inject constructor(
    private val saveEmailAndNameProfile: SaveEmailAndNameProfile,
    private val loadUserProfile: LoadUserProfile,
    private val logOut: LogOut,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    var uiAction = MutableLiveData<EmailAndNameScreenAction>(EmailAndNameScreenAction.None)

    /**
     * Each new action swaps in a fresh liveData source. The block emits nothing itself, so every
     * state comes from postValue calls in the handlers.
     */
    private var _uiState = uiAction.switchMap {
        liveData<EmailAndNameScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) {
            fetchAction(it)
        }
    } as MutableLiveData<EmailAndNameScreenState>
    var uiState: MutableLiveData<EmailAndNameScreenState> = _uiState

    private val userEmailLiveData: MutableLiveData<String> = MutableLiveData("")
    private val userNameLiveData: MutableLiveData<String> = MutableLiveData("")

    /**
     * The initial None action does nothing, so no request runs until the UI sets a real action.
     */
    internal suspend fun fetchAction(screenAction: EmailAndNameScreenAction) {
        when (screenAction) {
            is EmailAndNameScreenAction.None -> Unit
            is EmailAndNameScreenAction.SaveUserEmail -> saveUserEmail(screenAction.email)
            is EmailAndNameScreenAction.SaveUserName -> saveUserName(screenAction.name)
            is EmailAndNameScreenAction.SaveUserData -> saveUserData(screenAction)
            is EmailAndNameScreenAction.GoToNextStep -> goToNextStep()
        }
    }

    /**
     * Posts the loaded profile on Right. On Left, the failure goes through fetchFailure, so a
     * token failure leads to logout.
     */
    private suspend fun loadUserProfile() {
        val result = loadUserProfile.run(UseCase.None())

        if (result.isRight) {
            _uiState.postValue(EmailAndNameScreenState.SaveUserProfile(profile = result.right))
        } else {
            val failure = result.left
            fetchFailure(failure)
        }
    }

    private fun goToNextStep() {
        navigationHelper.actionSetEmailAndNameToSplashScreen()
    }

    /**
     * Only stores the latest value. saveUserData uses the email and name carried by its action
     * instead.
     */
    private fun saveUserEmail(email: String) {
        userEmailLiveData.postValue(email)
    }

    private suspend fun saveUserName(name: String) {
        userNameLiveData.postValue(name)
    }

    private suspend fun saveUserData(screenAction: EmailAndNameScreenAction.SaveUserData) {
        _uiState.postValue(EmailAndNameScreenState.Loading)

        val result =
            saveEmailAndNameProfile.run(
                PostEmailAndNameProfileWrapper(
                    email = screenAction.email,
                    name = screenAction.name
                ),
            )

        // A failed profile load here posts LoadingEnd directly and skips fetchFailure. A
        // NeedRefreshToken failure at this step therefore does not log out.
        if (result.isRight) {
            val result = loadUserProfile.run(UseCase.None())

            if (result.isRight) {
                _uiState.postValue(EmailAndNameScreenState.SaveUserProfile(profile = result.right))
            } else {
                val failure = result.left
                _uiState.postValue(EmailAndNameScreenState.LoadingEnd(error = failure))

            }
        } else {
            val failure = result.left
            fetchFailure(failure)

        }
    }


    /**
     * The logout use case runs before navigation, so the session is cleared before the screen is
     * left.
     */
    private suspend fun fetchFailure(failure: Failure) {
        when (failure) {
            is Failure.NeedRefreshToken -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            else -> {
                _uiState.postValue(EmailAndNameScreenState.LoadingEnd(error = failure))

            }
        }
    }
}
