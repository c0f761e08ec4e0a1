/*
 * Turns each action set on uiAction into screen state. For AddNewCard it runs AddCardReference,
 * then LoadPaymentMethods, and posts SaveProfile with the profile from the first call. A failure
 * in either step goes to fetchError. NeedRefreshToken logs out and navigates away; any other
 * failure posts Error with a retry AddNewCard action for the same reference. Results are posted
 * onto the switchMap result, not emitted from the liveData block.
 */
package com.quatedor.mt.client.ui.add_payment_method

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.payment_methods.AddCardReference
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AddPaymentMethodScreenViewModel @Inject constructor(
        private val addCardReference: AddCardReference,
        private val logOut: LogOut,
        private val loadPaymentMethods: LoadPaymentMethods,
        private val navigationHelper: NavigationHelper
) : ViewModel() {

    var uiAction: MutableLiveData<AddPaymentMethodScreenAction> = MutableLiveData(AddPaymentMethodScreenAction.None)
    /**
     * switchMap starts a new liveData block each time uiAction changes and detaches the previous
     * one, so a replaced run's posts stop reaching observers.
     */
    private val _uiState = uiAction.switchMap {
        liveData<AddPaymentMethodScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) {
            fetchAction(it)
        }
    } as MutableLiveData<AddPaymentMethodScreenState>

    /**
     * Same object as _uiState, so posts through either name land in one stream.
     */
    var uiState = _uiState

    /**
     * Actions other than AddNewCard, including the initial None, post no state.
     */
    private suspend fun fetchAction(action: AddPaymentMethodScreenAction) {
        when (action) {
            is AddPaymentMethodScreenAction.AddNewCard -> {
                addNewCard(action.reference)
            }
            else -> {

            }
        }
    }

    private suspend fun addNewCard(reference: String) {
        val either = addCardReference.run(reference)
        if (either.isRight) {
            // Only the success of the reload is checked; its result is not used.
            loadPaymentMethods(either.right, reference)
        } else {
            fetchError(either.left, reference)
        }
    }


    private suspend fun loadPaymentMethods(profile: UserProfile, reference: String) {
        val either = loadPaymentMethods.run(null)
        if (either.isRight) {
            _uiState.postValue(AddPaymentMethodScreenState.SaveProfile(profile))
        } else {
            fetchError(either.left, reference)
        }
    }

    /**
     * With no reference given, the retry action carries an empty string.
     */
    private suspend fun fetchError(it: Failure, reference: String? = null) {
        when (it) {
            is Failure.NeedRefreshToken -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            else -> uiState.postValue(
                    AddPaymentMethodScreenState.Error(
                            it,
                            AddPaymentMethodScreenAction.AddNewCard(reference ?: "")
                    )
            )
        }
    }
}
