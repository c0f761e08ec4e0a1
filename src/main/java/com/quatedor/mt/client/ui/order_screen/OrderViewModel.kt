/*
 * Drives an order screen: each value put into uiAction is routed through switchMap and a liveData
 * builder into fetchAction, which opens screens and dialogs through NavigationHelper or starts
 * background work. Results reach the screen through uiState, orderLiveData and the two
 * walking-route LiveData fields. Order details come from a lazily started polling coroutine that
 * reloads the order described by activeOrderInfo and, depending on the order status, requests a
 * walking route to the pickup point or from the drop-off point. A StartOrRestartJobUpdateOrder
 * action starts the polling. When no current order remains, the job is cancelled and replaced,
 * shared app data is refreshed and navigation leaves the screen. A NeedRefreshToken failure passed
 * to fetchError logs the user out; other failures passed to it are posted to uiState as errors.
 */
package com.quatedor.mt.client.ui.order_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.FeedbackRequestBody
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders
import com.quatedor.mt.client.domen.interactors.orders.LoadHikingRoute
import com.quatedor.mt.client.domen.interactors.orders.LoadOrderById
import com.quatedor.mt.client.domen.interactors.orders.PostFeedback
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderBottomFragment
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import ru.alneria.sdk.coordinates.GeoPoint

class OrderViewModel @Inject constructor(private val loadCurrentOrderByInfo: LoadOrderById,
                                          private val navigationHelper: NavigationHelper,
                                          private val loadCurrentOrders: LoadCurrentOrders,
                                          private val loadHikingRoute: LoadHikingRoute,
                                          private val postFeedback: PostFeedback,
                                          private val loadPaymentMethods: LoadPaymentMethods,
                                          private val logOut: LogOut,
                                          private val loadPromos: LoadPromos,
                                          private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
                                          private val loadDebt: LoadDebt) : ViewModel() {


    /**
     * Set from outside; used only as a second starting point when the walking route to the pickup
     * point cannot be built from the device position.
     */
    var startGeoPoint: GeoPoint? = null
    /**
     * The initial None value matches no branch in fetchAction, so it does nothing.
     */
    var uiAction = MutableLiveData<OrderScreenAction>(OrderScreenAction.None)
    /**
     * Returns the use case's LiveData directly; the selection it carries is kept by that use case,
     * not by this view model.
     */
    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> {
        return getAllLiveDataPaymentMethods.run(UseCase.None())
    }

    /**
     * switchMap returns a MediatorLiveData, which is a MutableLiveData, so the cast lets the code
     * post states to it directly. Each new action replaces the previous source with a builder that
     * only runs fetchAction on Dispatchers.Main.immediate and emits nothing, so every state comes
     * from setValue or postValue calls on this object.
     */
    private var _uiState: MutableLiveData<OrderScreenState> = uiAction.switchMap { action ->
        liveData<OrderScreenState>(CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).coroutineContext) {
            fetchAction(action)
        }
    } as MutableLiveData<OrderScreenState>
    /**
     * Refers to the same object as _uiState, so posts through either name reach the same
     * observers.
     */
    var uiState = _uiState
    /**
     * Written by the polling loop and by UpdateOrder actions. The field is replaced with a new
     * instance when the screen is left, so observers must attach to the current instance.
     */
    var orderLiveData = MutableLiveData<CurrentOrder?>()

    val hikingStartRouteLiveData = MutableLiveData<FoundHikingRoute?>(null)
    val hikingFinishRouteLiveData = MutableLiveData<FoundHikingRoute?>(null)

    /**
     * Placeholder until startOrRestartJobUpdateOrder assigns a real value, which it does before
     * the first start() of the polling job.
     */
    private var activeOrderInfo = ActiveOrderInfo("", "")
    /**
     * Created lazily, so building the view model does not start polling.
     */
    private var jobUpdateOrder: Job = initJobUpdateOrder()

    /**
     * Runs inside the switchMap builder. Results of LoadPaymentsMethod are not read here. Actions
     * without a branch fall through to the empty else.
     */
    suspend fun fetchAction(action: OrderScreenAction) {
        when (action) {
            is OrderScreenAction.OpenScanQrCodeScreen -> openQrCodeScanScreen()
            is OrderScreenAction.OpenCancelOrderScreen -> openCancelBottomFragment()
            is OrderScreenAction.OpenCommentOrderScreen -> openCommentOrderScreen(action.comment)
            is OrderScreenAction.OrderCanceled -> canceledOrder(action.isOpenRatingGp)
            is OrderScreenAction.OpenCustomTabs -> navigationHelper.openCustomTabs(action.url)
            is OrderScreenAction.PostFeedback -> postFeedback(action)
            is OrderScreenAction.UpdateOrder -> updateOrder(action.currentOrder)
            is OrderScreenAction.OpenRouteDetailsFragment -> returnToRouteDetailsFragment()
            is OrderScreenAction.LoadPaymentsMethod -> loadPaymentMethods.run(null)
            is OrderScreenAction.StartOrRestartJobUpdateOrder -> startOrRestartJobUpdateOrder(action.activeOrderInfo)
            else -> {}
        }
    }

    /**
     * The polling loop reads activeOrderInfo again on every pass, so a new value takes effect on
     * its next request. start() only launches a job that has not started yet; it has no effect on
     * one that is already active or has been cancelled.
     */
    private fun startOrRestartJobUpdateOrder(activeOrderInfo: ActiveOrderInfo) {
        if (jobUpdateOrder.isActive) jobUpdateOrder.cancelChildren()
        this.activeOrderInfo = activeOrderInfo
        jobUpdateOrder.start()
    }

    /**
     * If another current order exists, polling switches to it and the screen stays. Otherwise
     * polling stops, shared data is refreshed and the route details screen opens.
     */
    private suspend fun returnToRouteDetailsFragment() {
        val orderId = getActiveOrderId()
        if (orderId != null) {
            loadNewOrderInfo(orderId)
        } else {
            actionDuringFragmentClose()
            // Observers of the old instance get no further updates; later posts from polling or
            // UpdateOrder go to this new instance.
            orderLiveData = MutableLiveData()
            navigationHelper.openRouteDetailsFragment()
        }
    }

    /**
     * Same branching as returnToRouteDetailsFragment, except that the start screen opens and
     * isOpenRatingGp is passed to it.
     */
    suspend fun canceledOrder(isOpenRatingGp: Boolean) {
        val orderId = getActiveOrderId()
        if (orderId != null) {
            loadNewOrderInfo(orderId)
        } else {
            actionDuringFragmentClose()
            orderLiveData = MutableLiveData()
            navigationHelper.openStartBottomFragment(isOpenRatingGp)
        }
    }

    /**
     * Looks the order up in the app-wide current order list. If it is missing, each field becomes
     * an empty string and polling still restarts with that info.
     */
    private fun loadNewOrderInfo(activeOrderId: String) {
        val order = App.instance?.currentOrders?.orders?.find { it.orderId == activeOrderId }
        val orderId = order?.orderId ?: ""
        val apiUrl = order?.apiUrl ?: ""
        val orderStatus = order?.orderStatus ?: ""
        startOrRestartJobUpdateOrder(ActiveOrderInfo(orderId, apiUrl, orderStatus))
    }

    /**
     * This runs when the order screen closes. It stops polling, refreshes payment
     * methods, debt and promos, clears both walking routes and checks the scan screen.
     */
    private suspend fun actionDuringFragmentClose() {
        // A cancelled job cannot be restarted, so a fresh lazy job is created for the next
        // StartOrRestartJobUpdateOrder action.
        jobUpdateOrder.cancel()
        jobUpdateOrder = initJobUpdateOrder()
        updatingImportantInfo()
        clearHikingRouteLiveData()
        navigationHelper.checkScanQrCodeScreenOpened()
    }

    /**
     * A failed load and an empty result both give null here, so either one leads callers into the
     * screen-closing branch.
     */
    private suspend fun getActiveOrderId(): String? {
        val resultCurrentOrders = loadCurrentOrders.run(UseCase.None())
        return if (resultCurrentOrders.isRight) {
            resultCurrentOrders.right
        } else {
            null
        }
    }

    /**
     * Results of the payment method and debt loads are not checked. Only a failure returned from
     * the promo helper is passed to fetchError.
     */
    private suspend fun updatingImportantInfo() {
        loadPaymentMethods.run(null)
        loadDebt.run(UseCase.None())
        com.quatedor.mt.client.util.loadPromos(loadPromos)?.let { fetchError(it) }
    }

    private fun clearHikingRouteLiveData() {
        hikingStartRouteLiveData.value = null
        hikingFinishRouteLiveData.value = null
    }

    /**
     * Does nothing until polling or an UpdateOrder action has supplied an order.
     */
    private fun openCommentOrderScreen(comment: CharSequence?) {
        if (orderLiveData.value == null) return

        val listener = object : CommentBottomDialog.Listener {
            override fun getComment(commentBottomDialog: CommentBottomDialog, comment: String) {
                commentBottomDialog.dismiss()
                // Uses setValue, not postValue, so the comment state is set at once on the calling
                // thread.
                uiState.value = OrderScreenState.SetComment(comment)
            }
        }
        navigationHelper.openCommentOrderScreen(listener, comment)
    }

    /**
     * Opens the dialog only when an order is loaded.
     */
    private suspend fun openCancelBottomFragment() {
        orderLiveData.value?.let { currentOrder ->
            val listener = object : CancelOrderBottomFragment.Listener {
                override fun successCancelOrder(cancelOrderBottomFragment: CancelOrderBottomFragment) {
                    cancelOrderBottomFragment.dismiss()
                    // The listener callback cannot suspend, so canceledOrder is launched in
                    // viewModelScope with isOpenRatingGp set to false.
                    viewModelScope.launch {
                        canceledOrder(false)
                    }
                }
            }

            navigationHelper.openCancelOrderBottomScreen(
                    currentOrder.cancelFreeTime,
                    listener,
                    currentOrder,
                    currentOrder.order.payType)
        }
    }

    /**
     * Uses the loaded order's id when there is one; otherwise it asks for the current order id.
     */
    private suspend fun openQrCodeScanScreen() {
        var orderId = orderLiveData.value?.order?.orderId
        if (orderId != null) {
            navigationHelper.openScanQrCodeScreen(orderId)
            return
        }

        val resultOrders = loadCurrentOrders.run(UseCase.None())
        if (resultOrders.isRight) {
            orderId = resultOrders.right
        } else {
            // The error is reported, but the scan screen still opens, with an empty id.
            fetchError(resultOrders.left)
        }
        navigationHelper.openScanQrCodeScreen(orderId ?: "")
    }

    private suspend fun postFeedback(action: OrderScreenAction.PostFeedback) {
        // A null orderId throws a NullPointerException here, before any request is sent.
        val feedback = FeedbackRequestBody(
                action.orderId!!,
                action.rating,
                action.comment,
                action.extraInfo)

        val either = postFeedback.run(feedback)
        if (either.isRight) {
            // postValue is used because this may run off the main thread, inside the use case's
            // continuation.
            uiState.postValue(OrderScreenState.FeedbackSuccess)
        } else {
            uiState.postValue(OrderScreenState.Error(either.left))
        }
    }

    private fun updateOrder(currentOrder: CurrentOrder) {
        orderLiveData.postValue(currentOrder)
    }

    /**
     * Опрашивает заказ каждые 5 секунд, пока задача активна
     */
    private fun initJobUpdateOrder(): Job {
        // Runs on Dispatchers.IO. The delay comes after each pass has finished, so passes start
        // 5000 ms plus the duration of the requests apart. A failed load does not end the loop.
        // Cancellation is noticed at isActive or inside delay.
        return viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            while (isActive) {
                val resultCurrentOrder: Either<Failure, CurrentOrder> = loadCurrentOrderByInfo.run(activeOrderInfo)
                when {
                    resultCurrentOrder.isRight -> {
                        // Both route checks run before the order is posted, so a slow route
                        // request delays the order update. The checks return early unless the
                        // status matches, and they request the route again on every pass while it
                        // does.
                        checkNeededLoadHikingStartRoute(resultCurrentOrder.right)
                        checkNeededLoadHikingFinishRoute(resultCurrentOrder.right)
                        orderLiveData.postValue(resultCurrentOrder.right)
                    }

                    else -> uiState.postValue(OrderScreenState.Error(resultCurrentOrder.left))
                }
                delay(5000L)
            }
        }
    }

    /**
     * Загружаем и отображаем маршрут во время ожидания такси и посадки в него
     */
    private suspend fun checkNeededLoadHikingStartRoute(order: CurrentOrder) {
        // The walking route goes from the device's last known position to the order's start point.
        // Without a known position, (0.0, 0.0) is used as the start.
        if (order.orderStatus == "accepted" || order.orderStatus == "waiting_boarding") {
            val startLatLocation = App.instance!!.liveDataCurrentPosition.value?.lastLocation?.latitude ?: 0.0
            val startLonLocation = App.instance!!.liveDataCurrentPosition.value?.lastLocation?.longitude ?: 0.0
            var locationRequestBody =
                    LoadHikingRouteRequestBody.LocationRequestBody(
                        startLatLocation,
                        startLonLocation)


            val endLocationRequestBody =
                    LoadHikingRouteRequestBody.LocationRequestBody(
                        order.order.startLat,
                        order.order.startLon)


            var result = loadHikingRoute(
                    locationRequestBody,
                    endLocationRequestBody)

            if (result.isRight) {
                hikingStartRouteLiveData.postValue(result.right)
            } else if (result.left is Failure.FailedToBuildRoute && startGeoPoint != null) {
                // Повторная попытка построения маршрута от startGeoPoint
                locationRequestBody =
                        LoadHikingRouteRequestBody.LocationRequestBody(
                                startGeoPoint!!.latitude.value,
                                startGeoPoint!!.longitude.value)
                result = loadHikingRoute(locationRequestBody, endLocationRequestBody)
                if (result.isRight) {
                    hikingStartRouteLiveData.postValue(result.right)
                } else {
                    fetchError(result.left)
                }
            } else if (result.isLeft) {
                fetchError(result.left)
            }
        }
    }

    /**
     * Загружаем и отображаем маршрут от текущего местоположения до адреса остановки после завершения заказа
     */
    private suspend fun checkNeededLoadHikingFinishRoute(order: CurrentOrder) {
        // Only a finished order gets a route, going from the device position, or (0.0, 0.0)
        // without one, to the trip's stop point.
        if (order.orderStatus != "finished") return

        val startLatLocation = App.instance!!.liveDataCurrentPosition.value?.lastLocation?.latitude ?: 0.0
        val startLonLocation = App.instance!!.liveDataCurrentPosition.value?.lastLocation?.longitude ?: 0.0
        var locationRequestBody =
                LoadHikingRouteRequestBody.LocationRequestBody(
                    startLatLocation,
                    startLonLocation)

        val endLocationRequestBody =
                LoadHikingRouteRequestBody.LocationRequestBody(
                    order.trip.stopLatitude,
                    order.trip.stopLongitude)

        var result = loadHikingRoute(
                locationRequestBody,
                endLocationRequestBody)

        // Branch order matters: result.left is only read after isRight has been checked and is
        // false.
        when {
            result.isRight -> {
                hikingFinishRouteLiveData.postValue(result.right)
            }
            // On FailedToBuildRoute, the retry starts from the order's finish coordinates instead
            // of the device position and ends at the same stop point. No startGeoPoint is needed
            // for it.
            result.left is Failure.FailedToBuildRoute -> {
                locationRequestBody =
                        LoadHikingRouteRequestBody.LocationRequestBody(
                                order.order.finishLat,
                                order.order.finishLon)

                val nearestLocationRequestBody =
                        LoadHikingRouteRequestBody.LocationRequestBody(
                                order.trip.stopLatitude,
                                order.trip.stopLongitude)

                result = loadHikingRoute(locationRequestBody, nearestLocationRequestBody)
                if (result.isRight) {
                    hikingFinishRouteLiveData.postValue(result.right)
                } else {
                    fetchError(result.left)
                }
            }
            result.isLeft -> fetchError(result.left)
        }
    }

    /**
     * Wraps the two points in a request body and returns the use case's Either unchanged.
     */
    private suspend fun loadHikingRoute(startPoint: LoadHikingRouteRequestBody.LocationRequestBody,
                                finishPoint: LoadHikingRouteRequestBody.LocationRequestBody): Either<Failure, FoundHikingRoute> = loadHikingRoute.run(
        LoadHikingRouteRequestBody(
            startPoint,
            finishPoint))

    /**
     * Called from route checks, promo loading and QR fallback. The polling loop and postFeedback
     * post their errors to uiState directly, so those never trigger a logout here.
     */
    private suspend fun fetchError(failure: Failure) {
        if (failure is Failure.NeedRefreshToken) {

            // Polling is cancelled (unless this runs inside it) before logging out so that no
            // further requests or errors follow. A cancelled job cannot be started again by start().
            if (coroutineContext[Job] !== jobUpdateOrder) jobUpdateOrder.cancel()

            logOut.run(UseCase.None())

            navigationHelper.logOut()
        } else {
            uiState.postValue(OrderScreenState.Error(failure))
        }
    }
}
