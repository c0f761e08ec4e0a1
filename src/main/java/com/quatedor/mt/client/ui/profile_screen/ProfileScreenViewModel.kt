/*
 * Turns profile-screen actions into navigation and account calls. The view posts an action to
 * uiAction, and switchMap starts a main-thread coroutine for each action that runs fetchAction.
 * That call either navigates through NavigationHelper or runs the logout or delete-profile use
 * cases. uiState shares the switchMap result, and only a successful logout writes to it.
 */
package com.quatedor.mt.client.ui.profile_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.quatedor.mt.client.domen.interactors.DeleteProfile
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ProfileScreenViewModel @Inject constructor(
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val navigationHelper: NavigationHelper,
    private val deleteProfile: DeleteProfile,
    private val logOut: LogOut
) : ViewModel() {
    /**
     * Posting here is the only way to trigger handling; the initial None is processed as a no-op
     * when uiState is first observed.
     */
    var uiAction: MutableLiveData<ProfileScreenAction> = MutableLiveData(ProfileScreenAction.None)
    // The switchMap result is a MediatorLiveData, so it can be set directly on logout
    private val _uiState: MutableLiveData<ProfileScreenState> =
        uiAction.switchMap { action ->
            liveData<ProfileScreenState>(
                CoroutineScope(Dispatchers.Main).coroutineContext
            ) {
                // The builder block emits nothing, and switchMap only subscribes to it while
                // uiState has an active observer, so with no observer attached only the latest
                // posted action runs once one attaches.
                fetchAction(action)
            }
        } as MutableLiveData<ProfileScreenState>
    /**
     * Refers to the same object as _uiState; reassigning this var does not change where logout
     * writes.
     */
    var uiState: MutableLiveData<ProfileScreenState> = _uiState

    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> {
        return getAllLiveDataPaymentMethods.run(UseCase.None())
    }

    private suspend fun fetchAction(action: ProfileScreenAction) {
        when (action) {
            is ProfileScreenAction.None -> {}
            is ProfileScreenAction.ClickBack -> navigationHelper.backProfileToMain()
            is ProfileScreenAction.ClickPaymentMethod -> navigationHelper.actionProfileToPayment()
            is ProfileScreenAction.ClickLogOut -> logout()
            is ProfileScreenAction.ClickDeleteProfile -> deleteProfile()
            is ProfileScreenAction.ClickNameAndEmail -> openNameAndEmailScreen(
                action.name,
                action.email
            )
            is ProfileScreenAction.ClickAgreements -> navigationHelper.openAgreements()
            is ProfileScreenAction.ClickSupport -> navigationHelper.openSupportScreen()
            is ProfileScreenAction.ClickOrdersHistory -> navigationHelper.openOrdersHistory()
            is ProfileScreenAction.OpenFaqUrl -> navigationHelper.openCustomTabs(action.url)
            is ProfileScreenAction.ClickSubscriptionItem -> navigationHelper.openSubscriptionScreen(
                action.tripsCount
            )
            is ProfileScreenAction.OpenFavoriteAddresses -> navigationHelper.openFavoriteAddressesScreen()
        }
    }

    private fun openNameAndEmailScreen(name: String, email: String) {
        navigationHelper.openEmailAndNameScreen(name, email)
    }

    /**
     * Logs out only when the use case returns Right holding true; a Left or a false result leaves
     * the state unchanged and shows nothing.
     */
    private suspend fun deleteProfile() {
        val response = deleteProfile.run(UseCase.None())
        if (response.isRight) {
            val isSuccess = response.right
            if (isSuccess) {
                logout()
            }
        }
    }

    private suspend fun logout() {
        val response = logOut.run(UseCase.None())
        if (response.isRight) {
            // setValue is allowed here because the coroutine runs on Dispatchers.Main; the state
            // is set before navigating away.
            _uiState.value = ProfileScreenState(isSuccessLogout = true)
            navigationHelper.logOut()
        }
    }

}
