/*
 * Drives the payment methods screen by turning PaymentScreenAction values into screen states and
 * navigation. Setting uiAction makes switchMap start a coroutine that runs fetchAction for that
 * action. The handlers call interactors and post Loading, success or Error states onto _uiState,
 * which is the same object exposed as uiState. Failures go through fetchError, which attaches the
 * action that failed so the screen can resend it, or logs the user out on NeedRefreshToken.
 * listPaymentMethods is swapped for the interactor's LiveData once the init coroutine finishes.
 */
package com.quatedor.mt.client.ui.payment_screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.DeletePaymentMethod
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentMethodScreenViewModel @Inject constructor(
    private val getUrlForAddNewPaymentMethod: GetUrlForAddNewPaymentMethod,
    private val deletePaymentMethod: DeletePaymentMethod,
    private val navigationHelper: NavigationHelper,
    private val selectNewPaymentMethod: SelectNewPaymentMethod,
    private val loadUserProfile: LoadUserProfile,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val logOut: LogOut,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val loadDebt: LoadDebt
) : ViewModel() {
    /**
     * Each new value makes switchMap drop the previous source and start a fresh coroutine for that
     * action. The initial None runs fetchAction, which does nothing.
     */
    var uiAction: MutableLiveData<PaymentScreenAction> = MutableLiveData(PaymentScreenAction.None)
    /**
     * The cast works because switchMap returns a MediatorLiveData. The liveData block never emits;
     * handlers post straight to this mediator instead.
     */
    private val _uiState: MutableLiveData<PaymentMethodScreenState> =
        uiAction.switchMap {
            // The block runs with the Main dispatcher's context, only while the switchMap result
            // has an active observer.
            liveData<PaymentMethodScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) {
                fetchAction(it)
            }
        } as MutableLiveData<PaymentMethodScreenState>
    /**
     * This is the same instance as _uiState, so setting either one reaches the same observers.
     */
    var uiState: MutableLiveData<PaymentMethodScreenState> = _uiState
    var listPaymentMethods: LiveData<PaymentMethodsWrapper> = MutableLiveData()

    init {
        viewModelScope.launch {
            // This replaces the field's reference rather than feeding the placeholder, so the
            // interactor's LiveData is only seen when the field is read after this coroutine
            // completes.
            listPaymentMethods = getAllLiveDataPaymentMethods.run(UseCase.None())
        }
    }

    /**
     * When the SelectNewCard, DeletePaymentMethod and OpenCustomTabs cases match, their parameters
     * are passed on. None and any other action fall through to empty branches.
     */
    private suspend fun fetchAction(action: PaymentScreenAction) = when (action) {
        PaymentScreenAction.None -> {
        }
        PaymentScreenAction.AddNewPaymentMethod -> getUrlForAddNewPaymentMethod()
        is PaymentScreenAction.DeletePaymentMethod -> deletePaymentMethod(action.cardId)
        is PaymentScreenAction.SelectNewCard -> selectNewCard(action.paymentType, action.paymentId)
        PaymentScreenAction.OpenSetEmailScreen -> openSetEmailScreen()
        is PaymentScreenAction.OpenCustomTabs -> {
            navigationHelper.openAddNewPaymentMethod(action.url)
        }

        PaymentScreenAction.LoadPaymentMethod -> loadPaymentMethods()
        PaymentScreenAction.CheckDebt -> checkDebt()
        PaymentScreenAction.OpenDebtFragment -> openDebtFragment()
        else -> {
        }
    }

    /**
     * A state is set only when the result is Right with a non-null value, shown through
     * toString(). A Left or null result posts nothing, not even an error.
     */
    suspend fun checkDebt() {
        val result = loadDebt.run(UseCase.None())

        if (result.isRight && result.right != null) {
            // This uses value= rather than postValue, so it needs the main thread, which the
            // liveData block's Main context provides.
            uiState.value = PaymentScreenAction.SetDebtButtonText(result.right.toString())
        }
    }

    private fun openDebtFragment() {
        navigationHelper.openDebtFragment()
    }

    private fun openSetEmailScreen() {
        navigationHelper.showEmailAndNameScreen()
    }

    private suspend fun loadPaymentMethods() {
        // The spinner state is posted first, cleared on success, or replaced by an Error state
        // that carries LoadPaymentMethod for a retry.
        _uiState.postValue(PaymentMethodScreenState.Loading(true))

        val result = loadPaymentMethods.run(null)
        if (result.isRight) {
            _uiState.postValue(PaymentMethodScreenState.Loading(false))
        } else {
            fetchError(result.left, PaymentScreenAction.LoadPaymentMethod)
        }
    }

    private suspend fun selectNewCard(paymentType: String, paymentId: String?) {
        _uiState.postValue(PaymentMethodScreenState.Loading(true))

        // A null paymentId is passed through unchanged inside the request.
        val result = selectNewPaymentMethod.run(PostSetNewPaymentMethod(paymentType, paymentId))
        if (result.isRight) {
            // A true result reloads the payment methods, and that reload clears the loading state.
            if (result.right) {
                loadPaymentMethods()
            } else {
                _uiState.postValue(PaymentMethodScreenState.Loading(true))
            }
        } else {
            fetchError(
                result.left,
                PaymentScreenAction.SelectNewCard(paymentType, paymentId)
            )
        }
    }

    /**
     * Posts Loading(true) first, then either SuccessLoadUrl with the returned value or an Error
     * that carries AddNewPaymentMethod for a retry.
     */
    private suspend fun getUrlForAddNewPaymentMethod() {
        _uiState.postValue(PaymentMethodScreenState.Loading(true))

        val result = getUrlForAddNewPaymentMethod.run(UseCase.None())
        if (result.isRight) {
            _uiState.postValue(PaymentMethodScreenState.SuccessLoadUrl(result.right))
        } else {
            fetchError(result.left, PaymentScreenAction.AddNewPaymentMethod)
        }
    }

    private suspend fun deletePaymentMethod(cardId: String) {
        _uiState.postValue(PaymentMethodScreenState.Loading(true))
        val result = deletePaymentMethod.run(cardId)
        if (result.isRight) {
            // A false result is reported as Failure.ServerError, with the same delete action
            // attached for a retry.
            if (result.right) {
                loadPaymentMethods()
            } else {
                _uiState.postValue(
                    PaymentMethodScreenState.Error(
                        Failure.ServerError,
                        PaymentScreenAction.DeletePaymentMethod(cardId)
                    )
                )
            }
        } else {
            fetchError(result.left, PaymentScreenAction.DeletePaymentMethod(cardId))
        }
    }

    /**
     * On success the loaded profile is posted as SaveUserProfile. On failure, actionCalls is
     * passed on to fetchError as the action to retry.
     */
    private suspend fun getProfile(actionCalls: PaymentScreenAction) {
        val result = loadUserProfile.run(UseCase.None())
        if (result.isRight) {
            _uiState.postValue(PaymentMethodScreenState.SaveUserProfile(result.right))
        } else {
            fetchError(result.left, actionCalls)
        }
    }

    /**
     * NeedRefreshToken posts no state: the logOut use case is awaited and then navigation logs
     * out. Every other failure becomes an Error state paired with actionCalls.
     */
    private suspend fun fetchError(failure: Failure, actionCalls: PaymentScreenAction) {
        when (failure) {
            is Failure.NeedRefreshToken -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }

            else -> _uiState.postValue(
                PaymentMethodScreenState.Error(
                    failure,
                    actionCalls
                )
            )
        }
    }

}
