/*
 * Turns screen actions into screen states for choosing a route and placing the order. Each value
 * set on uiAction is switched into a liveData block that runs fetchAction, which writes results
 * straight to the same switched LiveData exposed as uiState. Found routes start a CountDownTimer
 * whose remaining milliseconds feed timerLiveData. When the timer runs out without being
 * cancelled, the selection is cleared and EndTimeForSelectRoute is posted. Placing an order stops
 * the countdown, calls MakeOrder with the selected route's id and maps any failure to logout,
 * navigation or an error state.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.MakeOrder
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CorpCargoSelectRouteViewModel @Inject constructor(
    private val makeOrder: MakeOrder,
    private val navigationHelper: NavigationHelper,
    private val logOut: LogOut
) : ViewModel() {

    var uiAction: MutableLiveData<SelectRouteScreenAction> = MutableLiveData(SelectRouteScreenAction.None)
    /**
     * switchMap starts each action's block only while uiState has an active observer, and the
     * block posts states to this same LiveData instead of emitting them.
     */
    private val _uiState: MutableLiveData<SelectRouteScreenState> =
        uiAction.switchMap { action: SelectRouteScreenAction ->
            liveData<SelectRouteScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) { fetchAction(action) }
        } as MutableLiveData<SelectRouteScreenState>
    val uiState: LiveData<SelectRouteScreenState>
        get() = _uiState

    private val timerLiveData = MutableLiveData<Int>(null)
    val selectedRoute: MutableLiveData<FoundRoutesModel.Route> = MutableLiveData(null)
    private var foundRoutesModel: FoundRoutesModel? = null
    /**
     * Set by CancelTimer and reset by initTimer; it stops onFinish from posting the end-of-time
     * state.
     */
    private var isCancelTimer = false
    private var waitSelectTimer: CountDownTimer? = null

    private suspend fun fetchAction(action: SelectRouteScreenAction) {
        when (action) {
            is SelectRouteScreenAction.None -> {
                _uiState.postValue(SelectRouteScreenState.None)
            }
            is SelectRouteScreenAction.SetFoundRoutes -> handleFoundRoutes(action)
            is SelectRouteScreenAction.MakeOrder -> makeOrder(action)
            is SelectRouteScreenAction.CancelTimer -> {
                isCancelTimer = true
                waitSelectTimer?.cancel()
                waitSelectTimer = null
            }
            is SelectRouteScreenAction.OpenCorpCargoDetails -> openCorpCargoDetails()
            else -> {}
        }
    }

    private fun openCorpCargoDetails() {
        navigationHelper.openCorpCargoDetailsFragment()
    }

    /**
     * An empty list posts RoutesListIsEmpty and starts no timer; otherwise the first route is
     * preselected and the countdown starts after the success state is posted.
     */
    private fun handleFoundRoutes(action: SelectRouteScreenAction.SetFoundRoutes) {
        val routes = action.foundRoutesModel

        if (routes.listRoutes.isEmpty()) {
            _uiState.postValue(SelectRouteScreenState.RoutesListIsEmpty)
        } else {
            foundRoutesModel = action.foundRoutesModel
            selectedRoute.postValue(routes.listRoutes.first())

            initTimer(routes.requestExpiry)
            _uiState.postValue(SelectRouteScreenState.SuccessSearchRoutes(action.foundRoutesModel, false, timerLiveData))
            waitSelectTimer?.start()
        }
    }

    private fun initTimer(waiteSelectTime: Int) {
        waitSelectTimer?.cancel()
        isCancelTimer = false
        // requestExpiry seconds become milliseconds with a tick every 50 ms; the product is
        // computed as Int before toLong, so inputs must stay within Int range divided by 1000.
        waitSelectTimer = object : CountDownTimer((waiteSelectTime * 1000).toLong(), 50) {
            override fun onTick(millisUntilFinished: Long) {
                timerLiveData.postValue(millisUntilFinished.toInt())
            }

            override fun onFinish() {
                if (!isCancelTimer) {
                    Log.d("CorpCargoSelectRouteViewModel", "fetchAction: finish ")

                    timerLiveData.postValue(0)
                    // Set directly rather than posted, so the selection is already null when the
                    // screen reacts to EndTimeForSelectRoute.
                    selectedRoute.value = null
                    _uiState.postValue(SelectRouteScreenState.EndTimeForSelectRoute)
                }
            }
        }
    }

    /**
     * NeedRefreshToken logs out without posting a state, PhoneBanned posts the error and then logs
     * out, and PaymentError posts the error and opens cargo details.
     */
    private suspend fun fetchFailure(failure: Failure) {
        when (failure) {
            is Failure.NeedRefreshToken -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }

            is Failure.PhoneBanned -> {
                _uiState.postValue(SelectRouteScreenState.ProfileError(failure))
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            is Failure.PaymentError -> {
                _uiState.postValue(SelectRouteScreenState.ProfileError(failure))
                navigationHelper.openCorpCargoDetailsFragment()
            }
            else ->
                _uiState.postValue(SelectRouteScreenState.FailedSearchRoutes(failure))
        }
    }

    /**
     * Cancels the countdown so onFinish can't end the selection mid-request, then sends a fixed
     * value to the timer feed.
     */
    private suspend fun makeOrder(action: SelectRouteScreenAction.MakeOrder) {
        _uiState.postValue(SelectRouteScreenState.LoadingMakeOrder)
        waitSelectTimer?.cancel()
        timerLiveData.postValue(30000)
        // With no selected route, an empty order request id is sent.
        val params = MakeOrderRequestBody(orderRequestId = selectedRoute.value?.orderRequestId ?: "", pushId = action.pushId)

        val orderId = makeOrder.run(params)

        when {
            // A success with an empty id posts no state, so the screen stays in LoadingMakeOrder.
            orderId.isRight && orderId.right.isNotEmpty() -> {
                _uiState.postValue(SelectRouteScreenState.GoToOrderScreen)
            }
            orderId.isLeft -> {
                fetchFailure(orderId.left)
            }
        }
    }

    /**
     * Ids that match no route in the stored result are ignored, and so is every id before any
     * routes arrive.
     */
    fun selectNewRoute(orderId: String) {
        foundRoutesModel?.listRoutes?.firstOrNull { it.orderRequestId == orderId }?.let {
            selectedRoute.postValue(it)
        }
    }

    override fun onCleared() {
        waitSelectTimer?.cancel()
        waitSelectTimer = null
        super.onCleared()
    }
}
