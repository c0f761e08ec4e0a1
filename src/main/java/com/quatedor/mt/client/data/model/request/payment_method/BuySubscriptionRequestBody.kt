/*
 * Pairs a subscription id with a card id, which Gson writes under snake_case keys.
 */
package com.quatedor.mt.client.data.model.request.payment_method

import com.google.gson.annotations.SerializedName

data class BuySubscriptionRequestBody(
    @SerializedName("subscription_id")
    val subscriptionId: String,

    @SerializedName("card_id")
    val cardId: String
)
