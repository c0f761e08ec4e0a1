/*
 * Subscription details read by Gson under the SUBSCRIPTION key; every field is nullable, including
 * the counts.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName

data class SubscriptionDTO(
    @SerializedName("total_finished_at")
    val totalFinishedAt: String?,
    @SerializedName("total_trips_count")
    val totalTripsCount: Int?,
    @SerializedName("max_passengers")
    val maxPassengers: Int?
)
