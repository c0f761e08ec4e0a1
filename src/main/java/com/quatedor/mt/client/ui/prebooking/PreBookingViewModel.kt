/*
 * Backs the pre-booking dialog: it loads one booked order into orderLiveData, exposes the
 * payment-methods LiveData, and cancels the order on request. startUpdateJob stores the id and
 * starts a lazy coroutine that fetches the order once on the IO dispatcher and posts it. Failures
 * from that load and from cancellation both go through fetchError, which logs out, shows an alert
 * or opens the start bottom fragment. After a successful cancel, orders, debt and payment methods
 * are reloaded, and then either navigation happens or null is posted so the dialog's observer
 * closes it.
 */
package com.quatedor.mt.client.ui.prebooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.CancelOrder
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders
import com.quatedor.mt.client.domen.interactors.orders.LoadOrderById
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class PreBookingViewModel @Inject constructor(
    private val loadDebt: LoadDebt,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val loadCurrentOrders: LoadCurrentOrders,
    private val loadOrderById: LoadOrderById,
    private val navigationHelper: NavigationHelper,
    private val cancelPreBooking: CancelOrder,
    private val logOut: LogOut,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods
) : ViewModel() {

    /**
     * The lazy load job reads this when it runs, so startUpdateJob must set it before starting the
     * job. If it is still null, orEmpty sends an empty id.
     */
    private var orderId: String? = null

    private val _orderLiveData = MutableLiveData<CurrentOrder?>()
    val orderLiveData: LiveData<CurrentOrder?> = _orderLiveData
    /**
     * The job is created during construction but does nothing until startUpdateJob starts it. A
     * Job can be started only once, so later startUpdateJob calls change orderId but trigger no
     * new load.
     */
    private var jobUpdateOrder: Job = initJobUpdateOrder()
    /**
     * This is a suspend call, so the fragment invokes it from a coroutine and then observes the
     * returned LiveData.
     */
    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> {
        return getAllLiveDataPaymentMethods.run(UseCase.None())
    }
    fun startUpdateJob(orderId: String) {
        this.orderId = orderId
        jobUpdateOrder.start()
    }

    /**
     * The load runs in its own coroutine and its result is not read here, so callers such as the
     * cancel flow do not wait for it.
     */
    fun loadPaymentsMethod() {
        viewModelScope.launch {
            loadPaymentMethods.run(null)
        }
    }

    private fun initJobUpdateOrder(): Job {
        // The job runs on Dispatchers.IO, which is why results reach the LiveData through
        // postValue and not by setting the value directly.
        return viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            val newOrder = loadOrderById.run(ActiveOrderInfo(orderId = orderId.orEmpty(), orderStatus = "booked"))
            if (newOrder.isRight) {
                _orderLiveData.postValue(newOrder.right)
            } else {
                fetchError(newOrder.left)
            }
        }
    }

    /**
     * @param needOpenBottomFragment -TRUE -> opens the start bottom fragment, -FALSE -> clears the shown order
     */
    fun onConfirmCancelPrebookingClick(needOpenBottomFragment: Boolean) {
        viewModelScope.launch {
            // The id comes from the order currently shown, not from the orderId field, so nothing
            // happens if no order has been posted yet.
            val orderId = orderLiveData.value?.order?.orderId ?: return@launch
            val taxiUrl =
                App.instance?.currentOrders?.orders?.find {  it.orderId == orderId }?.apiUrl
            // Cancels any child coroutines of the load job before the cancel request is sent.
            jobUpdateOrder.cancelChildren()
            val result =
                cancelPreBooking.run(CancelOrderRequestBody(globalId = orderId, apiUrl = taxiUrl))
            // On success, current orders, debt and payment methods are all refreshed. On failure,
            // only the orders are reloaded before fetchError handles the failure.
            if (result.isRight) {
                loadCurrentOrders.run(UseCase.None())
                loadDebt.run(UseCase.None())
                loadPaymentsMethod()
                if (needOpenBottomFragment) {
                    navigationHelper.openStartBottomFragment(false)
                } else {
                    // Posting null makes the fragment's order observer refresh the main screen
                    // state and close the dialog.
                    _orderLiveData.postValue(null)
                }
            } else {
                loadCurrentOrders.run(UseCase.None())
                fetchError(result.left)
            }
        }
    }

    private suspend fun fetchError(result: Failure) {
        // OrderNotFoundError shows an alert and then opens the start fragment.
        // OrderCancelledSystem opens it without an alert. DataIsNotValid and every other failure
        // share the same alert and navigation.
        when (result) {
            is Failure.NeedRefreshToken -> {
                // Stops the order load (unless this runs inside it) before the session is cleared
                // and the user is sent to log out.
                if (coroutineContext[Job] !== jobUpdateOrder) jobUpdateOrder.cancel()
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            is Failure.OrderNotFoundError -> {
                navigationHelper.showAlert("OrderNotFoundError")
                navigationHelper.openStartBottomFragment(false)
            }
            is Failure.OrderCancelledSystem -> {
                navigationHelper.openStartBottomFragment(false)
            }
            is Failure.DataIsNotValid -> {
                navigationHelper.showAlert("DataIsNotValid")
                navigationHelper.openStartBottomFragment(false)
            }
            else -> {
                navigationHelper.showAlert("DataIsNotValid")
                navigationHelper.openStartBottomFragment(false)
            }
        }
    }


}
