/*
 * Models the subscription screen's state: None before anything is known, Data as a full snapshot
 * with both lists, three separate loading flags and an optional failure, and EventBuySubscription
 * for one purchase outcome with its subscription id.
 */
package com.quatedor.mt.client.ui.subscription

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList

sealed class SubscriptionState {

    object None : SubscriptionState()
    data class Data(
        val listSubscribesListForBuy: List<SubscribeForBuy>,
        val isLoadUserSubscriptions: Boolean,
        val isLoadListSubscriptionsForBuy: Boolean,
        val isLoadingBuySubscription: Boolean,

        val userSubscriptionsList: UserSubscriptionsList?,

        val failure: Failure?,
    ) : SubscriptionState()

    data class EventBuySubscription(val isSuccess: Boolean, val subscriptionId: String) :
        SubscriptionState()

}
