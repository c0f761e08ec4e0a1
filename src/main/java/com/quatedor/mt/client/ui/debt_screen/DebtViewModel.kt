/*
 * Drives the debt bottom sheet. The view writes a DebtScreenAction into uiAction, and switchMap
 * starts a new liveData coroutine on the main dispatcher for each value, which calls fetchAction.
 * The handlers run use cases, navigate through navigationHelper and write results straight into
 * uiState instead of emitting from the builder. Because uiAction starts as None, the debt loads
 * once uiState has an active observer.
 */
package com.quatedor.mt.client.ui.debt_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.PayDebt
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebtViewModel @Inject constructor(
    private val loadDebt: LoadDebt,
    private val payDebt: PayDebt,
    private val getUrlForAddNewPaymentMethod: GetUrlForAddNewPaymentMethod,
    private val navigationHelper: NavigationHelper,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods
) : ViewModel() {

    /**
     * Each value set here replaces the previous switchMap source, so setting None again reloads
     * the debt.
     */
    var uiAction = MutableLiveData<DebtScreenAction>(DebtScreenAction.None)

    /**
     * switchMap returns a MediatorLiveData, which is a MutableLiveData, so the cast succeeds and
     * the handlers can assign value directly.
     */
    private var _uiState: MutableLiveData<DebtScreenState> =
        uiAction.switchMap {
            // The block emits nothing. The main-dispatcher context keeps the handlers' value
            // assignments on the main thread, as setValue requires.
            liveData<DebtScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) { fetchAction(it) }
        } as MutableLiveData<DebtScreenState>

    val uiState: MutableLiveData<DebtScreenState> = _uiState

    /**
     * Starts empty and is replaced by the use case's LiveData when the init coroutine runs.
     */
    var listPaymentMethods: LiveData<PaymentMethodsWrapper> = MutableLiveData()

    init {
        viewModelScope.launch {
            listPaymentMethods = getAllLiveDataPaymentMethods.run(UseCase.None())
        }
    }

    /**
     * ErrorPaymentMethod and OpenSetEmailScreen only navigate and leave uiState unchanged.
     */
    private suspend fun fetchAction(action: DebtScreenAction) {
        when (action) {
            is DebtScreenAction.None -> loadDebt()
            is DebtScreenAction.AddPaymentMethod -> addPaymentMethod()
            is DebtScreenAction.PayDebt -> payDebt(action.cardId)
            is DebtScreenAction.ErrorPaymentMethod -> openPaymentMethodFragment(action.errorUserPayment)
            is DebtScreenAction.OpenSetEmailScreen -> openEmailScreen()
        }
    }

    private fun openEmailScreen() {
        navigationHelper.closeDebtBottomSheetFragment()
        navigationHelper.showEmailAndNameScreen()
    }

    /**
     * After a successful payment the debt is fetched again. A remaining "150.0" parses to 150.0
     * and is shown, while "0" or a null body closes the sheet. A payment failure passes the card
     * id to FetchError, and a reload failure passes null.
     */
    private suspend fun payDebt(cardID: String) {
        val eitherPayDebt = payDebt.run(cardID)
        if (eitherPayDebt.isRight) {
            val eitherLoadDebt: Either<Failure, String> = loadDebt.run(UseCase.None())
            if (eitherLoadDebt.isRight) {
                if (eitherLoadDebt.right?.toDouble() ?: 0.0 > 0.0) {
                    uiState.value = DebtScreenState.SetScreenText(eitherLoadDebt.right.toString())
                } else {
                    uiState.value = DebtScreenState.CloseDebtFragment
                }
            } else {
                uiState.value = DebtScreenState.FetchError(eitherLoadDebt.left, null)
            }
        } else {
            uiState.value = DebtScreenState.FetchError(eitherPayDebt.left, cardID)
        }
    }

    /**
     * On success the add-payment screen opens with the fetched string, then the sheet is told to
     * close.
     */
    private suspend fun addPaymentMethod() {
        val either: Either<Failure, String> = getUrlForAddNewPaymentMethod.run(UseCase.None())
        if (either.isRight) {
            navigationHelper.openAddNewPaymentMethod(either.right)
            uiState.value = DebtScreenState.CloseDebtFragment
        } else {
            uiState.value = DebtScreenState.FetchError(either.left, null)
        }
    }

    private fun openPaymentMethodFragment(error: String) {
        navigationHelper.actionOpenPaymentFragment(error)
    }

    private fun closeDebt() {
        navigationHelper.closeDebtBottomSheetFragment()
    }

    /**
     * A successful result with a null body changes nothing. A failure closes the sheet and still
     * posts the error.
     */
    private suspend fun loadDebt() {
        val either: Either<Failure, String> = loadDebt.run(UseCase.None())
        if (either.isRight) {
            either.right?.let {
                uiState.value = DebtScreenState.SetScreenText(either.right.toString())
            }
        } else {
            closeDebt()
            uiState.value = DebtScreenState.FetchError(either.left, null)
        }
    }
}
