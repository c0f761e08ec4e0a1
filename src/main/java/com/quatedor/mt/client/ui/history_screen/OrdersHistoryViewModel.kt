/*
 * Turns actions written to uiAction into screen states for the orders history list. Each new
 * action goes through switchMap into a fresh liveData builder that runs fetchAction. fetchAction
 * then calls postValue on that same mapped LiveData, which is exposed as uiState. A load action
 * posts Loading and then either the order list or a Failure state.
 */
package com.quatedor.mt.client.ui.history_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.LoadOrdersHistory
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class OrdersHistoryViewModel @Inject constructor(
        private val loadOrdersHistory: LoadOrdersHistory,
        private val logOut: LogOut,
        private val navigationHelper: NavigationHelper
) : ViewModel() {

    /**
     * Starts as None, which fetchAction ignores, so nothing loads until a LoadOrdersHistory action
     * is set.
     */
    var uiAction: MutableLiveData<OrdersHistoryAction> = MutableLiveData(OrdersHistoryAction.None)

    /**
     * switchMap only follows uiAction while uiState has an active observer, so actions set earlier
     * are handled once observation starts.
     */
    private val _uiState = uiAction.switchMap {
        liveData<OrdersHistoryState>(
                CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).coroutineContext
        ) { fetchAction(it) }
    } as MutableLiveData<OrdersHistoryState>
    val uiState: MutableLiveData<OrdersHistoryState> = _uiState

    private suspend fun fetchAction(action: OrdersHistoryAction) {
        when (action) {
            is OrdersHistoryAction.LoadOrdersHistory -> loadOrdersHistory()
            else -> {}
        }
    }

    private suspend fun loadOrdersHistory() {
        uiState.postValue(OrdersHistoryState.Loading)
        val result = loadOrdersHistory.run(UseCase.None())
        if (result.isRight) {
            uiState.postValue(OrdersHistoryState.ShowList(result.right.listOrdersHistorical))
        } else {
            fetchFailure(result.left)
        }
    }

    private suspend fun fetchFailure(failure: Failure) {
        when(failure){
            is Failure.NeedRefreshToken -> {
                // An expired token ends the session. The local logout runs before navigation, and
                // no Failure state is posted for this case.
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            else -> uiState.postValue(OrdersHistoryState.Failure(failure))
        }
    }

}
