/*
 * Gson maps a user's subscription response onto these classes: the "ok" flag and an optional
 * "error_reason" sit beside "data", which wraps a single item holding total fields and a list of
 * subscriptions.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UserSubscriptionsListDTO(
    @SerializedName("ok") val isOk: Boolean?,
    @SerializedName("data") val data: Data?,
    @SerializedName("error_reason") val errorReason: String?
) {
    data class Data(@SerializedName("item") val item: Item?)

    /**
     * The total fields sit beside the per-subscription list in one object, and both dates stay raw
     * strings for callers to parse.
     */
    data class Item(
        @SerializedName("total_trips_count") val totalTripsCount: Int?,
        @SerializedName("total_finished_at") val totalFinishedAt: String?,
        @SerializedName("subscriptions") val subscriptions: ArrayList<UserSubscriptionDTO>?
    )

    /**
     * All fields are nullable, so consumers must handle any value being absent from the response.
     */
    data class UserSubscriptionDTO(
        @SerializedName("user_subscription_id") val userSubscriptionId: String?,
        @SerializedName("user_id") val userId: String?,
        @SerializedName("subscription_id") val subscriptionId: String?,
        @SerializedName("trips_count") val tripsCount: Int?,
        @SerializedName("started_at") val startedAt: String?,
        @SerializedName("finished_at") val finishedAt: String?
    )
}
