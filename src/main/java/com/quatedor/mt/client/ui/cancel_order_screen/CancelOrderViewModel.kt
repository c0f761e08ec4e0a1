/*
 * Turns posted cancel actions into UI states. Each new uiAction value makes switchMap start a
 * fresh liveData block, which runs the CancelOrder use case for CancelOrder actions and does
 * nothing for None. Success posts CancelOrderSuccess. NeedRefreshToken logs out and navigates
 * away, and any other failure posts Error.
 */
package com.quatedor.mt.client.ui.cancel_order_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.CancelOrder
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CancelOrderViewModel @Inject constructor(
    private val cancelOrder: CancelOrder,
    private val navigationHelper: NavigationHelper,
    private val logOut: LogOut
) : ViewModel() {

    /**
     * Starts as None, so the first block runs and posts nothing.
     */
    var uiAction: MutableLiveData<CancelOrderAction> = MutableLiveData(CancelOrderAction.None)

    /**
     * switchMap returns a MediatorLiveData, which can be cast to MutableLiveData so that postValue
     * can set the state directly.
     */
    private val _uiState: MutableLiveData<CancelOrderState> = uiAction.switchMap {
        liveData<CancelOrderState>(CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).coroutineContext) {
            fetchAction(it)
        }
    } as MutableLiveData<CancelOrderState>

    var uiState: MutableLiveData<CancelOrderState> = _uiState

    private suspend fun fetchAction(action: CancelOrderAction) {
        if (action is CancelOrderAction.CancelOrder)
            cancelOrder(action)
    }

    private suspend fun cancelOrder(action: CancelOrderAction.CancelOrder) {
        val either = cancelOrder.run(CancelOrderRequestBody(action.orderId, action.cancelReason))
        if (either.isRight) {
            uiState.postValue(CancelOrderState.CancelOrderSuccess)
        } else {
            fetchFailure(either.left)
        }
    }

    private suspend fun fetchFailure(failure: Failure) {
        // On this failure no state is posted, so observers keep their last state while logout and
        // navigation run in that order.
        if (failure is Failure.NeedRefreshToken) {
            logOut.run(UseCase.None())
            navigationHelper.logOut()
        } else _uiState.postValue(CancelOrderState.Error(failure))
    }

}
