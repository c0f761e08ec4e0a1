/*
 * Gson maps a JSON list of subscriptions offered for purchase onto these classes, with the "items"
 * array nested under "data" beside the "ok" flag.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SubscriptionsListForBuyDTO(
    @SerializedName("ok") val isOk: Boolean,
    @SerializedName("data") val data: Data?
) {
    data class Data(@SerializedName("items") val listSubscribes: ArrayList<SubscriptionsForBuyDTO>?)

    /**
     * Every offer field is nullable, so a key missing from the JSON arrives as null instead of
     * stopping parsing.
     */
    data class SubscriptionsForBuyDTO(
        @SerializedName("subscription_id") val subscriptionId: String?,
        @SerializedName("trips_count") val tripsCount: Int?,
        @SerializedName("cost") val cost: String?,
        @SerializedName("validity") val validity: Int?,
        @SerializedName("profit") val profit: String?
    )
}
