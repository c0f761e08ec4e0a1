/*
 * Drives the corporate rate dialog: actions set on uiAction each rerun a main-dispatcher coroutine
 * that handles them, writing results to the state the view observes. Selecting a rate sets the
 * method and, if that succeeds, reloads payment methods, showing Loading before a final Data. Each
 * list shown holds only the CorporateRate entries of the full method list.
 */
package com.quatedor.mt.client.ui.corporate_rate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class NewCorporateRateDialogViewModel @Inject constructor(
    private val navigationHelper: NavigationHelper,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val selectNewPaymentMethod: SelectNewPaymentMethod,
    private val getAllPaymentMethods: GetAllPaymentMethods
) : ViewModel() {

    /**
     * Set true only after the method is set and reloaded without failure; nothing here resets it,
     * so it stays true for this ViewModel's life.
     */
    private var isActivatedRate: Boolean = false

    /**
     * Starts at None, so the first active observer loads the rate list; each new value replaces
     * the handler for the previous one.
     */
    var uiAction: MutableLiveData<NewCorporateRateDialogAction> = MutableLiveData(NewCorporateRateDialogAction.None)

    private var _uiState: MutableLiveData<NewCorporateRateDialogState> = uiAction.switchMap {
        // The block emits nothing itself; fetchAction writes states straight onto _uiState.
        liveData<NewCorporateRateDialogState>(CoroutineScope(Dispatchers.Main).coroutineContext) {
            fetchAction(it)
        }
    } as MutableLiveData<NewCorporateRateDialogState>
    var uiState: LiveData<NewCorporateRateDialogState> = _uiState

    private suspend fun fetchAction(action: NewCorporateRateDialogAction){
        when(action){
            is NewCorporateRateDialogAction.None -> {
                // Assigned directly with value, which needs the main thread that this coroutine
                // runs on.
                _uiState.value = NewCorporateRateDialogState.Data(
                    getAllPaymentMethods.run(UseCase.None()).listPaymentMethods.filterIsInstance<CorporateRate>(),
                    isActivatedRate
                )
            }
            is NewCorporateRateDialogAction.SelectCorporateRate -> {
                selectTariff(action.tariffId)
            }
            is NewCorporateRateDialogAction.OpenPaymentMethodScreen -> {
                openPaymentMethodScreen()
            }
        }

    }

    private suspend fun selectTariff(tariffId: String){
        val list = getAllPaymentMethods.run(UseCase.None()).listPaymentMethods.filterIsInstance<CorporateRate>()
        // Loading keeps the current rates visible while the request runs.
        _uiState.postValue(
            NewCorporateRateDialogState.Loading(
                list,
                isActivatedRate
            )
        )
        val body = PostSetNewPaymentMethod("CONTRACT", tariffId)
        val result = selectNewPaymentMethod.run(body)
        // On failure the Left Failure goes into Data, the reload is skipped and the flag keeps its
        // value.
        if (!result.isRight) {
            _uiState.postValue(
                NewCorporateRateDialogState.Data(
                    list,
                    isActivatedRate,
                    result.left
                )
            )
            return
        }
        loadPaymentMethod()
    }

    private suspend fun loadPaymentMethod() {
        // Read before the reload runs, so the states below carry the rates as they were before it.
        val list = getAllPaymentMethods.run(UseCase.None()).listPaymentMethods.filterIsInstance<CorporateRate>()
        val result = loadPaymentMethods.run(null)
        if (result.isRight) {
            isActivatedRate = true
            _uiState.postValue(
                NewCorporateRateDialogState.Data(
                    list,
                    isActivatedRate
                )
            )
        } else {
            _uiState.postValue(
                NewCorporateRateDialogState.Data(
                    list,
                    isActivatedRate,
                    result.left
                )
            )
        }
    }

    /**
     * Navigation only; this action writes no state.
     */
    private fun openPaymentMethodScreen(){
        navigationHelper.actionProfileToPayment()
    }

}
