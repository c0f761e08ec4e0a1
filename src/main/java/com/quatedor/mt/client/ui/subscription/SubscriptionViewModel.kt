/*
 * Drives a subscription screen by turning each action written to uiAction into a coroutine that
 * calls use cases and navigation, then publishes SubscriptionState values. The loading flags, the
 * two subscription lists and the failure field are shared between the step methods, and
 * updateUiState packs the current values of the flags and lists into one Data snapshot. Each step
 * raises its flag and publishes before its use case runs, then clears the flag and publishes
 * again. Use case results are Either-like: Right holds the value and Left holds a Failure.
 */
package com.quatedor.mt.client.ui.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.data.model.request.payment_method.BuySubscriptionRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.payment_methods.BuySubscription
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadSubscriptionsForBuy
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadUserSubscriptionsList
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SubscriptionViewModel @Inject constructor(
    private val navigationHelper: NavigationHelper,
    private val buySubscription: BuySubscription,
    private val loadPaymentMethods: LoadPaymentMethods,
    private val getUrlForAddNewPaymentMethod: GetUrlForAddNewPaymentMethod,
    private val getAllLiveDataPaymentMethods: GetAllLiveDataPaymentMethods,
    private val loadUserSubscriptionsList: LoadUserSubscriptionsList,
    private val loadSubscriptionsForBuy: LoadSubscriptionsForBuy,
    private val setNewPaymentMethod: SelectNewPaymentMethod,
) : ViewModel() {

    /**
     * Each flag is true only while its request is in flight; buying and fetching the add-card URL
     * share the last flag.
     */
    private var isLoadSubscriptionsListForBuy: Boolean = false
    private var isLoadUserSubscriptions: Boolean = false
    private var isLoadingBuySubscription: Boolean = false
    /**
     * Replaced by a new list on success and left as it was on failure.
     */
    private var listSubscriptionsForBuy: MutableList<SubscribeForBuy> = mutableListOf()
    private var userSubscriptionsList: UserSubscriptionsList? = null
    private var failure: Failure? = null

    /**
     * Writing a new action here starts its handling through the switchMap below; the initial None
     * runs a block that does nothing.
     */
    var uiAction: MutableLiveData<SubscriptionAction> = MutableLiveData(SubscriptionAction.None)

    // Every new action is handled in its own liveData block on the main dispatcher
    private var _uiState: MutableLiveData<SubscriptionState> = uiAction.switchMap {
        liveData<SubscriptionState>(CoroutineScope(Dispatchers.Main).coroutineContext) {
            fetchActions(it)
        }
    } as MutableLiveData<SubscriptionState>
    /**
     * Same object as _uiState, so direct value writes in buySubscription and posts from
     * updateUiState reach the same observers.
     */
    var uiState: MutableLiveData<SubscriptionState> = _uiState

    suspend fun getMediatorSelectedPaymentMethod(): LiveData<PaymentMethodsWrapper> =
        getAllLiveDataPaymentMethods.run(UseCase.None())


    /**
     * Publishes nothing itself; every state change comes from the step methods writing to
     * _uiState.
     */
    private suspend fun fetchActions(action: SubscriptionAction) {
        when (action) {
            SubscriptionAction.None -> {}
            // Runs one after the other: the list of subscriptions to buy starts loading only after
            // the user's own list call returns.
            SubscriptionAction.LoadUserSubscriptionsList -> {
                loadUserSubscriptionsList()
                loadSubscriptionsForBuy()
            }
            SubscriptionAction.LoadSubscriptionsForBuy ->
                loadSubscriptionsForBuy()

            SubscriptionAction.CloseSubscriptionScreen -> closeSubscriptionScreen()
            is SubscriptionAction.BuySubscription -> buySubscription(action)
            SubscriptionAction.AddPaymentMethod -> addPaymentMethod()
            SubscriptionAction.OpenSetEmailScreen -> addEmail()
            else -> {}
        }
    }

    /**
     * Closes the bottom sheet first, then shows the email and name screen.
     */
    private fun addEmail(){
        navigationHelper.closeBuySubscriptionBottomFragment()
        navigationHelper.showEmailAndNameScreen()
    }

    /**
     * On success the sheet closes and the URL from Right is opened; on failure only the final
     * snapshot carries the Left failure.
     */
    private suspend fun addPaymentMethod() {
        isLoadingBuySubscription = true
        updateUiState()
        val getUrlResult = getUrlForAddNewPaymentMethod.run(UseCase.None())
        if (getUrlResult.isRight) {
            navigationHelper.closeBuySubscriptionBottomFragment()
            navigationHelper.openAddNewPaymentMethod(getUrlResult.right)
            isLoadingBuySubscription = false
            updateUiState()
        } else {
            isLoadingBuySubscription = false
            updateUiState(getUrlResult.left)
        }
    }

    private suspend fun loadUserSubscriptionsList() {
        isLoadUserSubscriptions = true
        updateUiState()
        val getUserSubscriptionsList = loadUserSubscriptionsList.run(UseCase.None())
        if (getUserSubscriptionsList.isRight) {
            // On failure the previous list stays, so the screen keeps showing the last loaded
            // data.
            this.userSubscriptionsList = getUserSubscriptionsList.right
        } else {
            this.failure = getUserSubscriptionsList.left
        }
        isLoadUserSubscriptions = false
        updateUiState()
    }

    private suspend fun loadSubscriptionsForBuy() {
        isLoadSubscriptionsListForBuy = true
        updateUiState()
        val getAvailableSubscriptionsList = loadSubscriptionsForBuy.run(UseCase.None())
        if (getAvailableSubscriptionsList.isRight) {
            this.listSubscriptionsForBuy =
                getAvailableSubscriptionsList.right.toMutableList()
        } else {
            this.failure = getAvailableSubscriptionsList.left
        }
        isLoadSubscriptionsListForBuy = false
        updateUiState()
    }

    private fun closeSubscriptionScreen() {
        navigationHelper.closeSubscriptionScreen()
    }

    /**
     * A Left result publishes a failed purchase event; a Right result updates the selected payment
     * method and the user's subscriptions.
     */
    private suspend fun buySubscription(action: SubscriptionAction.BuySubscription) {
        isLoadingBuySubscription = true
        updateUiState()
        val resultBuySubscription = buySubscription.run(
            BuySubscriptionRequestBody(
                action.subscribeId,
                cardId = action.cardId,
            )
        )
        if (resultBuySubscription.isLeft) {
            // value is set at once on the main thread, while updateUiState posts later, so
            // observers see this event before the following Data snapshot.
            uiState.value = SubscriptionState.EventBuySubscription(
                isSuccess = false,
                subscriptionId = action.subscribeId
            )
            // A failed purchase shows the result dialog with a trip count of 0.
            navigationHelper.showResultBuySubscriptionDialogFragment(false, 0)
            isLoadingBuySubscription = false
            updateUiState()
        } else {
            uiState.value = SubscriptionState.EventBuySubscription(
                isSuccess = true,
                subscriptionId = action.subscribeId
            )
            // Marks "SUBSCRIPTION" as the selected payment method with no id and then reloads
            // payment methods; the results of both calls are not checked.
            setNewPaymentMethod.run(PostSetNewPaymentMethod(paymentMethod = "SUBSCRIPTION", paymentMethodId = null))
            loadPaymentMethods.run(null)
            // The purchase result becomes the user's subscription list directly, with no separate
            // reload.
            userSubscriptionsList = resultBuySubscription.right
            navigationHelper.showResultBuySubscriptionDialogFragment(
                isSuccess = true,
                tripsCount = action.tripsCount
            )
            isLoadingBuySubscription = false
            updateUiState()
        }
    }

    /**
     * The snapshot holds only the failure passed in, so a call with no argument publishes a null
     * failure. postValue can drop an earlier pending value: when two posts land before the main
     * thread runs, observers may see only the second one.
     */
    private fun updateUiState(failure: Failure? = null) {
        _uiState.postValue(
            SubscriptionState.Data(
                listSubscribesListForBuy = listSubscriptionsForBuy,
                isLoadUserSubscriptions = isLoadUserSubscriptions,
                isLoadListSubscriptionsForBuy = isLoadSubscriptionsListForBuy,
                userSubscriptionsList = userSubscriptionsList,
                isLoadingBuySubscription = isLoadingBuySubscription,
                failure = failure
            )
        )
    }
}
