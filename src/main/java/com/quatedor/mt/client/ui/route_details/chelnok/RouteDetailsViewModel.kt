/*
 * Drives the route search and ordering screen. The UI sets RouteDetailScreenAction values on
 * uiAction, and a switchMap runs fetchAction for each one, which calls the matching use case and
 * posts the outcome to uiState. A successful search preselects the first route, starts a countdown
 * for choosing one, and hands timerLiveData and hikingRouteLivaData to the view inside the success
 * state. Each change of selectedRoute makes a second switchMap load a walking route from the
 * device position to that route's pickup point. Failures from search, ETA, ordering and prebooking
 * all pass through fetchFailure, which may log the user out.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesWrapper
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.MakePrebookingRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.discovery.GetOrgId
import com.quatedor.mt.client.domen.interactors.orders.FindRoute
import com.quatedor.mt.client.domen.interactors.orders.LoadEta
import com.quatedor.mt.client.domen.interactors.orders.LoadHikingRoute
import com.quatedor.mt.client.domen.interactors.orders.MakeOrder
import com.quatedor.mt.client.domen.interactors.orders.MakePreBooking
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.APP_MODE
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Request bodies are built here from each action's coordinates, passenger count, push id and
 * payment method. The app mode read from App.instance decides which fields are sent.
 */
class RouteDetailsViewModel @Inject constructor(
    private val loadEta: LoadEta,
    private val findRoute: FindRoute,
    private val loadHikingRoute: LoadHikingRoute,
    private val makeOrder: MakeOrder,
    private val navigationHelper: NavigationHelper,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val getOrgId: GetOrgId,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val logOut: LogOut,
    private val makePreBooking: MakePreBooking
) : ViewModel() {

    /**
     * Setting a new action here is how the view starts any work, since the switchMap below hands
     * each value to fetchAction. It starts as None, so the first active observer of uiState
     * triggers a reset.
     */
    var uiAction: MutableLiveData<RouteDetailScreenAction> = MutableLiveData(RouteDetailScreenAction.None)
    private var slotId: String? = null

    /**
     * switchMap wraps every action in a liveData builder on the main dispatcher. Its block emits
     * nothing; fetchAction posts states into this same mediator instead, and the cast works
     * because switchMap returns a MediatorLiveData. The builder only starts while uiState has an
     * active observer.
     */
    private var _uiState: MutableLiveData<RouteDetailScreenState> = uiAction.switchMap { action ->
        liveData<RouteDetailScreenState>(context = CoroutineScope(Dispatchers.Main).coroutineContext) {
            fetchAction(action)
        }
    } as MutableLiveData<RouteDetailScreenState>
    /**
     * Exposes the same mediator, so observers see every state that fetchAction and the timer post.
     */
    val uiState: MutableLiveData<RouteDetailScreenState> = _uiState

    /**
     * initTimer creates it for each non-empty search, and the search methods start it after
     * posting the success state. Reset, CancelTimer and MakeOrder cancel it.
     */
    private var waitSelectTimer: CountDownTimer? = null

    /**
     * Holds the milliseconds left to choose a route, posted from onTick. It is 0 when the
     * countdown ends and null before the first search.
     */
    private val timerLiveData: MutableLiveData<Int> = MutableLiveData(null)
    /**
     * Holds the route an order will be placed for: the first route of each non-empty search, or
     * the one picked in selectNewRoute. Reset, a new search and timer expiry clear it, and every
     * change re-triggers the walking-route switchMap.
     */
    val selectedRoute: MutableLiveData<FoundRoutesModel.Route?> = MutableLiveData(null)


    /**
     * Returns the use case's LiveData of payment methods and does not touch this ViewModel's
     * state.
     */
    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> {
        return getAllLiveDataPaymentMethods.run(UseCase.None())
    }

    /**
     * Search, ETA, order and prebooking post their own states. Navigation actions only call
     * navigationHelper, and SaveSelectedSlotId only stores the id for the next prebooking. An
     * action type matched by no branch does nothing.
     */
    suspend fun fetchAction(action: RouteDetailScreenAction) {
        if (action is RouteDetailScreenAction.None) {
            // Reset clears the screen state, stops the countdown and drops both the selected route
            // and its walking route.
            _uiState.postValue(RouteDetailScreenState.None)
            waitSelectTimer?.cancel()
            hikingRouteLivaData.value = null
            selectedRoute.value = null
        } else if (action is RouteDetailScreenAction.FindRoutes) {
            findRoutes(action)
        } else if (action is RouteDetailScreenAction.LoadEta) {
            loadEta(action)
        } else if (action is RouteDetailScreenAction.MakeOrder) {
            makeOrder(action)
        } else if (action is RouteDetailScreenAction.OpenPaymentMethodScreen) {
            navigationHelper.actionProfileToPayment()
        } else if (action is RouteDetailScreenAction.CancelTimer) {
            waitSelectTimer?.cancel()
            // Stops the countdown and posts the same fixed value that makeOrder posts, in place of
            // the remaining time.
            timerLiveData.postValue(30000)
        } else if (action is RouteDetailScreenAction.OpenPaymentMethodScreenWithError) {
            navigationHelper.actionOpenPaymentFragment(action.errorUserPayment)
        } else if (action is RouteDetailScreenAction.OpenDebtScreen) {
            navigationHelper.openDebtFragment()
        } else if (action is RouteDetailScreenAction.SaveSelectedSlotId) {
            // Kept until replaced. makePrebooking sends it, or an empty string if none was saved.
            slotId = action.slotId
        } else if(action is RouteDetailScreenAction.MakePrebooking){
            makePrebooking(action)
        }
    }

    private suspend fun makePrebooking(action: RouteDetailScreenAction.MakePrebooking) {
        val paymentMethod = action.paymentMethod
        // Subscriptions send no tariff id, and other methods send their own id as tariffId. With
        // no method at all, tariffId is null and the payment type is an empty string.
        val paymentMethodId = if (paymentMethod?.paymentMethodType == "SUBSCRIPTION") null else paymentMethod?.paymentMethodId
        val makePrebookingRequest = MakePrebookingRequestBody(
            startLat = action.startLat,
            startLon = action.startLon,
            finishLat = action.finishLat,
            finishLon = action.finishLon,
            tariffId = paymentMethodId,
            paymentId = null,
            paymentMethod = paymentMethod?.paymentMethodType ?: "",
            passengerCount = action.passengerCount,
            orderType = "common",
            prebookingSlotId = slotId ?: "",
            pushId = action.pushId

        )
        // No loading state is posted before this call. Success navigates straight to the
        // prebooking screen with the result, and failure goes through fetchFailure.
        val result = makePreBooking.run(makePrebookingRequest)
        if(result.isRight){
            navigationHelper.openPreBookingScreen(result.right)
        } else {
            fetchFailure(result.left)
        }
    }

    /**
     * Replaced only when a search returns a non-empty route list without buffer dispatch, so it
     * keeps the last such search's routes. selectNewRoute looks routes up here.
     */
    private var foundRoutesModel: FoundRoutesModel? = null
    /**
     * Finds a route in the stored search by orderRequestId, and an unknown id or no stored search
     * changes nothing. It loads the walking route directly, and the selectedRoute switchMap also
     * loads it while observed.
     */
    suspend fun selectNewRoute(orderId: String) {
        val route = foundRoutesModel?.listRoutes?.find { it.orderRequestId == orderId }
        if (route != null) {
            selectedRoute.postValue(route)
            loadHikingRoute(GeoPoint(route.pickupLocation.lat, route.pickupLocation.lng))
        }
    }

    private suspend fun makeOrder(action: RouteDetailScreenAction.MakeOrder) {
        // The countdown is stopped first, so an expiry cannot clear the selection or post
        // EndTimeForSelectRoute while the order is in flight.
        _uiState.postValue(RouteDetailScreenState.LoadingMakeOrder)
        waitSelectTimer?.cancel()
        timerLiveData.postValue(30000)
        val params = MakeOrderRequestBody(
            cardId = action.cardId,
            orderRequestId = selectedRoute.value?.orderRequestId ?: "",
            pushId = action.pushId
        )
        val result = makeOrder.run(params)

        // A Right result counts as success only when it is non-empty, and then payment methods are
        // reloaded before moving to the order screen. A Right result that is empty posts nothing,
        // so the state stays LoadingMakeOrder.
        if (result.isRight && result.right.isNotEmpty()) {
            loadPaymentMethods.run(null)
            _uiState.postValue(RouteDetailScreenState.GoToOrderScreen(result.right))
        } else if (result.isLeft){
            fetchFailure(result.left)
        }
    }

    private suspend fun loadEta(action: RouteDetailScreenAction.LoadEta) {
        // CorporateRate always maps to CONTRACT, whatever its own type. An absent or unlisted
        // method sends null.
        var paymentMethodType = when (action.paymentMethod) {
            is Card -> action.paymentMethod.paymentMethodType
            is CorporateRate -> "CONTRACT"
            is Subscription -> action.paymentMethod.paymentMethodType
            else -> null
        }
        val app = App.instance!!

        val serviceClass:String?
        val orgId = if (app.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
            paymentMethodType = "ORG_FUNDS"
            serviceClass = "org_taxi"
            getOrgId.run(UseCase.None())
        } else {
            serviceClass = "common"
            null
        }

        val params = EtaRequestBody(
            startLat = action.startLat,
            startLon = action.startLon,
            finishLat = action.finishLat,
            finishLon = action.finishLon,
            passengerCount = action.passengerCount,
            paymentMethod = paymentMethodType,
            orderType = serviceClass,
            orgId = orgId
        )

        val result = loadEta.run(params)
        if (result.isRight) {
            // With at least one ETA entry, the first entry supplies drive time, wait time and
            // cost. With none, both times are null and the top-level cost is used: an empty
            // etaTime with cost 350 gives ShowEtaTime(null, null, 350, slotIntervals).
            if (result.right.etaTime.isNotEmpty()) {
                _uiState.postValue(
                    RouteDetailScreenState.ShowEtaTime(
                        estimatedDriveTime = result.right.etaTime[0]!!.estimatedDriveTime,
                        estimatedWaitTime = result.right.etaTime[0]!!.estimatedWaitTime,
                        cost = result.right.etaTime[0]!!.cost,
                        slotIntervals = result.right.slotIntervals
                    )
                )
            } else {
                _uiState.postValue(
                    RouteDetailScreenState.ShowEtaTime(
                        null,
                        null,
                        cost = result.right.cost,
                        slotIntervals = result.right.slotIntervals
                    )
                )
            }

        } else {
            fetchFailure(result.left)
        }
    }

    private suspend fun findRoutes(action: RouteDetailScreenAction.FindRoutes) {
        // Only Chelnok mode picks the request by payment method. Every other mode, corporate taxi
        // included, uses the fixed organisation-funds request.
        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CHELNOK) {
            findRouteForChelnokMode(action)
        } else {
            findRouteForCorpTaxiMode(action)
        }
    }

    private suspend fun findRouteForChelnokMode(action: RouteDetailScreenAction.FindRoutes) {

        // The old selection and walking route are cleared before the request, so a stale walking
        // path never shows with the new search.
        _uiState.postValue(RouteDetailScreenState.LoadingRouteSearch)
        hikingRouteLivaData.value = null
        selectedRoute.value = null
        // The runtime type of the payment method picks the request builder. Null or any unlisted
        // type goes to findRouteByNullPaymentMethod.
        val result: Either<Failure, FoundRoutesModel> = when (action.paymentMethod) {
            is Card -> findRouteByCards(action)
            is CorporateRate -> findRouteByCorporateRate(action)
            is Subscription -> findRouteBySubscription(action)
            else -> findRouteByNullPaymentMethod(action)
        }

        if (result.isRight) {
            // Buffer dispatch takes priority: even when routes come back, nothing is selected and
            // no countdown starts. Otherwise the first route is preselected and the countdown runs
            // for requestExpiry seconds.
            if(result.right.bufferDispatchAvailable){
                _uiState.postValue(RouteDetailScreenState.SuccessBufferDispatch(result.right))
            } else if (!result.right.listRoutes.isNullOrEmpty()) {
                selectedRoute.postValue(result.right.listRoutes!!.first())
                foundRoutesModel = result.right
                // The timer must exist before it is started below. Any earlier timer is cancelled
                // before the reference is replaced.
                initTimer(result.right.requestExpiry)
                _uiState.postValue(
                    RouteDetailScreenState.SuccessSearchRoutes(
                        foundRoutesModel = result.right,
                        isPaymentsEmpty = false,
                        timerLiveData = timerLiveData,
                        hikingRouteLivaData = hikingRouteLivaData
                    )
                )
                // Started only after the success state that carries timerLiveData has been posted.
                waitSelectTimer?.start()
            } else {
                // Reached on success with a null or empty route list.
                _uiState.postValue(RouteDetailScreenState.RoutesListIsEmpty)
            }
        } else {
            fetchFailure(result.left)
        }
    }

    /**
     * Follows the Chelnok flow but ignores the action's payment method. The request always uses
     * ORG_FUNDS, no tariff, org_taxi, and the organisation id fetched on each search.
     */
    private suspend fun findRouteForCorpTaxiMode(action: RouteDetailScreenAction.FindRoutes) {
        _uiState.postValue(RouteDetailScreenState.LoadingRouteSearch)
        hikingRouteLivaData.value = null
        selectedRoute.value = null
        val result = findRoute.run(
            FindRoutesWrapper(
                startAddress = action.startAddress,
                finishAddress = action.finishAddress,
                findRoutesRequestBody = FindRoutesRequestBody(
                    start_lat = action.startLat,
                    start_lon = action.startLon,
                    finish_lat = action.finishLat,
                    finish_lon = action.finishLon,
                    passengersCount = action.passengersCount,
                    paymentMethod = "ORG_FUNDS",
                    tariffId = null,
                    orderType = "org_taxi",
                    orgId = getOrgId.run(UseCase.None()),
                    pushId = action.pushId
                )
            )
        )
        // The result is handled exactly as in findRouteForChelnokMode, branch for branch.
        if (result.isRight) {
            if(result.right.bufferDispatchAvailable){
                _uiState.postValue(RouteDetailScreenState.SuccessBufferDispatch(result.right))
            } else if (!result.right.listRoutes.isNullOrEmpty()) {
                selectedRoute.postValue(result.right.listRoutes!!.first())
                foundRoutesModel = result.right
                initTimer(result.right.requestExpiry)
                _uiState.postValue(
                    RouteDetailScreenState.SuccessSearchRoutes(
                        foundRoutesModel = result.right,
                        isPaymentsEmpty = false,
                        timerLiveData = timerLiveData,
                        hikingRouteLivaData = hikingRouteLivaData
                    )
                )
                waitSelectTimer?.start()
            } else {
                _uiState.postValue(RouteDetailScreenState.RoutesListIsEmpty)
            }
        } else {
            fetchFailure(result.left)
        }
    }

    /**
     * Card payments send the card's type, with its id as tariffId, under the common order type.
     */
    private suspend fun findRouteByCards(action: RouteDetailScreenAction.FindRoutes): Either<Failure, FoundRoutesModel> {
        return findRoute.run(
            FindRoutesWrapper(
                startAddress = action.startAddress,
                finishAddress = action.finishAddress,
                findRoutesRequestBody = FindRoutesRequestBody(
                    start_lat = action.startLat,
                    start_lon = action.startLon,
                    finish_lat = action.finishLat,
                    finish_lon = action.finishLon,
                    passengersCount = action.passengersCount,
                    paymentMethod = action.paymentMethod?.paymentMethodType,
                    tariffId = action.paymentMethod?.paymentMethodId,
                    orderType = "common",
                    pushId = action.pushId
                )
            )
        )
    }

    /**
     * Subscriptions send their type but never a tariff id.
     */
    private suspend fun findRouteBySubscription(action: RouteDetailScreenAction.FindRoutes): Either<Failure, FoundRoutesModel> {
        return findRoute.run(
            FindRoutesWrapper(
                startAddress = action.startAddress,
                finishAddress = action.finishAddress,
                findRoutesRequestBody = FindRoutesRequestBody(
                    start_lat = action.startLat,
                    start_lon = action.startLon,
                    finish_lat = action.finishLat,
                    finish_lon = action.finishLon,
                    passengersCount = action.passengersCount,
                    paymentMethod = action.paymentMethod?.paymentMethodType,
                    tariffId = null,
                    orderType = "common",
                    pushId = action.pushId
                )
            )
        )
    }

    /**
     * Corporate rates send CONTRACT, with their id as tariff or an empty string when the id is
     * null.
     */
    private suspend fun findRouteByCorporateRate(action: RouteDetailScreenAction.FindRoutes): Either<Failure, FoundRoutesModel> {
        return findRoute.run(
            FindRoutesWrapper(
                startAddress = action.startAddress,
                finishAddress = action.finishAddress,
                findRoutesRequestBody = FindRoutesRequestBody(
                    start_lat = action.startLat,
                    start_lon = action.startLon,
                    finish_lat = action.finishLat,
                    finish_lon = action.finishLon,
                    passengersCount = action.passengersCount,
                    paymentMethod = "CONTRACT",
                    tariffId = action.paymentMethod?.paymentMethodId ?: "",
                    orderType = "common",
                    pushId = action.pushId
                )
            )
        )
    }

    /**
     * Used for no payment method or an unlisted type, so neither a payment type nor a tariff is
     * sent.
     */
    private suspend fun findRouteByNullPaymentMethod(action: RouteDetailScreenAction.FindRoutes): Either<Failure, FoundRoutesModel> {
        return findRoute.run(
            FindRoutesWrapper(
                startAddress = action.startAddress,
                finishAddress = action.finishAddress,
                findRoutesRequestBody = FindRoutesRequestBody(
                    start_lat = action.startLat,
                    start_lon = action.startLon,
                    finish_lat = action.finishLat,
                    finish_lon = action.finishLon,
                    passengersCount = action.passengersCount,
                    paymentMethod = null,
                    tariffId = null,
                    orderType = "common",
                    pushId = action.pushId
                )
            )
        )
    }

    /**
     * Each new selectedRoute replaces the inner liveData, and a non-null route loads the walking
     * path to its pickup point. The inner block emits nothing, so the result arrives through
     * postValue on this same mediator. A null route loads nothing.
     */
    private val hikingRouteLivaData: MutableLiveData<FoundHikingRoute> = selectedRoute.switchMap {
        liveData<FoundHikingRoute>(CoroutineScope(Dispatchers.Main).coroutineContext) {
            if (it != null) {
                loadHikingRoute(GeoPoint(it.pickupLocation.lat, it.pickupLocation.lng))
            }
        }
    } as MutableLiveData<FoundHikingRoute>

    /**
     * Builds the walking route from the device's last known location to destination. An unknown
     * position is sent as 0.0, 0.0.
     */
    suspend fun loadHikingRoute(destination: GeoPoint) {
        val app = App.instance!!
        val currentPosition = LoadHikingRouteRequestBody.LocationRequestBody(
            latitude = app.liveDataCurrentPosition.value?.lastLocation?.latitude ?: 0.0,
            longitude = app.liveDataCurrentPosition.value?.lastLocation?.longitude ?: 0.0
        )
        val pointPosition = LoadHikingRouteRequestBody.LocationRequestBody(
            latitude = destination.latitude.value,
            longitude = destination.longitude.value
        )

        val params = LoadHikingRouteRequestBody(currentPosition, pointPosition)

        val result = loadHikingRoute.run(params)
        // Only success updates the walking route. An expired token logs out, and any other failure
        // posts nothing.
        if (result.isRight) {
            hikingRouteLivaData.postValue(result.right)
        } else if (result.left is Failure.NeedRefreshToken) {
            logOut.run(UseCase.None())
            navigationHelper.logOut()
        }
    }

    // Counts down the time left to pick a route, in seconds, ticking every 50 ms
    private fun initTimer(waiteSelectTime: Int) {
        // Cancelling first leaves only one countdown running when a new search replaces the timer.
        // The new timer is created here but not started.
        waitSelectTimer?.cancel()
        // The duration is waiteSelectTime converted to milliseconds, ticking every 50 ms: a value
        // of 60 gives 60000 ms and about 1200 ticks.
        waitSelectTimer = object : CountDownTimer(
            (waiteSelectTime * 1000).toLong(),
            50
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Posts the milliseconds remaining, which is what the view reads from
                // timerLiveData.
                timerLiveData.postValue(millisUntilFinished.toInt())
            }

            override fun onFinish() {
                // On expiry the countdown shows 0, the selection and walking route are dropped,
                // and the view is told the choice window is over.
                timerLiveData.postValue(0)
                hikingRouteLivaData.value = null
                selectedRoute.value = null
                _uiState.postValue(RouteDetailScreenState.EndTimeForSelectRoute)
            }
        }

    }


    /**
     * Token expiry logs out without posting a state. A banned phone logs out and also posts
     * ProfileError. Every other failure, including failures from ETA or ordering, is
     * shown as FailedSearchRoutes.
     */
    private suspend fun fetchFailure(failure: Failure) {
        if (failure is Failure.NeedRefreshToken) {
            logOut.run(UseCase.None())
            navigationHelper.logOut()
        } else if (failure is Failure.PhoneBanned) {
            logOut.run(UseCase.None())
            navigationHelper.logOut()
            _uiState.postValue(RouteDetailScreenState.ProfileError(failure))
        } else if (failure is Failure.PaymentError) {
            _uiState.postValue(RouteDetailScreenState.ProfileError(failure))
        } else {
            _uiState.postValue(RouteDetailScreenState.FailedSearchRoutes(failure))
        }
    }


}
