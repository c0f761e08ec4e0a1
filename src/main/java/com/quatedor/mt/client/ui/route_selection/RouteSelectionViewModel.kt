/*
 * Drives the route selection screen by turning UI calls into actions dispatched to a redux-style
 * Store, whose state the UI observes through viewState. setRoutes fills the store with the found
 * routes, making the first one selected, and sets the free-cancel time and request expiry. It then
 * starts a countdown that reports progress every 50 ms and dispatches TimeExpiryEnd when it runs
 * out. bookOrder and onCleared cancel that countdown. Payment methods and routes come from use
 * cases as LiveData.
 */
package com.quatedor.mt.client.ui.route_selection

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.domen.interactors.creating_order.GetRoutes
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.ui.route_selection.RouteSelectionAction.*
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.redux.Store
import javax.inject.Inject
import kotlinx.coroutines.launch

class RouteSelectionViewModel @Inject constructor(
    middleware: RouteSelectionMiddleware,
    private val getRoutes: GetRoutes,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    /**
     * The store starts from a default RouteSelectionState, reduces actions with
     * RouteSelectionReducer and passes them through the injected middleware.
     */
    internal val store = Store(
        RouteSelectionState(),
        RouteSelectionReducer(),
        listOf(middleware)
    )

    /**
     * At most one timer runs at a time, because startWaitTimer cancels the previous one before
     * creating a new one.
     */
    private var waitSelectTimer: CountDownTimer? = null

    val viewState: LiveData<RouteSelectionState> = store.state

    /**
     * Запрашиваем список способов оплаты, актуальных на момент времени вызова функции.
     * */
    suspend fun collectPaymentMethods(): LiveData<PaymentMethodsWrapper> {
        return getAllLiveDataPaymentMethods.run(UseCase.None())
    }

    fun setPaymentMethods(paymentMethodsWrapper: PaymentMethodsWrapper?) {
        viewModelScope.launch {
            // Picks the first method flagged isSelected. A null wrapper, a null list or no
            // selected item dispatches SetSelectedPaymentMethod(null).
            val selectedItem = paymentMethodsWrapper?.listPaymentMethods
                ?.find { it.isSelected }

            store.dispatch(SetSelectedPaymentMethod(selectedItem))
        }
    }

    fun setRoutes(foundRoutesModel: FoundRoutesModel) {
        // first() throws NoSuchElementException on an empty listRoutes, so callers must supply at
        // least one route.
        setNewSelectedRoute(foundRoutesModel.listRoutes.first())
        setListRoutes(foundRoutesModel.listRoutes)
        setCancelTime(foundRoutesModel.cancelFreeTimeMinutes)
        // requestExpiry is scaled by 1000 as an Int, so 90 becomes 90000, and the same value sizes
        // the countdown.
        setRequestExpiry(foundRoutesModel.requestExpiry * 1000)
        startWaitTimer(foundRoutesModel.requestExpiry * 1000)
    }

    private fun setCancelTime(cancelFreeTimeMinutes: Int) {
        viewModelScope.launch {
            store.dispatch(SetFreeCancelTime(cancelFreeTimeMinutes.toString()))
        }
    }

    private fun startWaitTimer(requestExpiryInMillis: Int) {
        stopWaitTimer()
        // Ticks every 50 ms with the remaining time. A 90000 ms expiry gives roughly 1800
        // UpdateProgressBar dispatches before onFinish.
        waitSelectTimer = object : CountDownTimer(requestExpiryInMillis.toLong(), 50) {
            override fun onTick(millisUntilFinished: Long) {
                viewModelScope.launch {
                    store.dispatch(UpdateProgressBar(millisUntilFinished.toInt()))
                }
            }

            override fun onFinish() {
                viewModelScope.launch {
                    store.dispatch(TimeExpiryEnd)
                }
            }
        }.apply { start() }
    }

    private fun stopWaitTimer() {
        waitSelectTimer?.cancel()
    }

    private fun setRequestExpiry(requestExpiry: Int) {
        viewModelScope.launch {
            store.dispatch(SetRequestExpiry(requestExpiry))
        }
    }

    private fun setListRoutes(listRoutes: List<FoundRoutesModel.Route>) {
        viewModelScope.launch {
            store.dispatch(SetListRoutes(listRoutes))
        }
    }

    fun setNewSelectedRoute(selectedRoute: FoundRoutesModel.Route) {
        viewModelScope.launch {
            store.dispatch(SendNewSelectedRoute(selectedRoute))
        }
    }

    fun savePushId(pushId: String) {
        viewModelScope.launch {
            store.dispatch(SavePushId(pushId))
        }
    }

    fun bookOrder() {
        // Stopping first keeps the countdown from dispatching TimeExpiryEnd after BookOrder.
        stopWaitTimer()
        viewModelScope.launch {
            store.dispatch(BookOrder)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the countdown so it stops ticking once the ViewModel is cleared.
        waitSelectTimer?.cancel()
    }

    fun showPaymentError(selectedPaymentMethodItem: PaymentMethodItem?) {
        // Opens the payment screen with the selected method's id, or an empty id when none is
        // given, and then dispatches FailureShowed just as failureShowed does.
        navigationHelper.actionOpenPaymentFragment(
            selectedPaymentMethodItem?.paymentMethodId ?: "")
        viewModelScope.launch {
            store.dispatch(FailureShowed)
        }
    }

    fun failureShowed() {
        viewModelScope.launch {
            store.dispatch(FailureShowed)
        }
    }

    /**
     * Returns whatever the GetRoutes use case yields, so both the LiveData and its value may be
     * null.
     */
    suspend fun collectRoutes(): LiveData<FoundRoutesModel?>? {
        return getRoutes.run(UseCase.None())
    }
}
