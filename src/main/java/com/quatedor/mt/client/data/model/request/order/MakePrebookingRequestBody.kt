/*
 * Holds the request body for booking a prebooked order, with the route, tariff, payment, load
 * counts, chosen slot and push id; Gson writes each property under the snake_case key given in its
 * SerializedName annotation.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName

/**
 * Start and finish coordinates, passenger count, order type, slot id and push id must always be
 * given. Zone ids, tariff and payment method default to null, and cargo and document counts
 * default to 0. paymentId has no default, so every caller must pass it, even when it is null.
 */
data class MakePrebookingRequestBody(
    @SerializedName("start_zone_id") val startZoneId: String? = null,
    @SerializedName("start_lat") val startLat: Double,
    @SerializedName("start_lon") val startLon: Double,
    @SerializedName("finish_zone_id") val finishZoneId: String? = null,
    @SerializedName("finish_lat") val finishLat: Double,
    @SerializedName("finish_lon") val finishLon: Double,
    @SerializedName("tariff_id") val tariffId: String? = null,
    @SerializedName("payment_id") val paymentId: String?,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("passenger_count") val passengerCount: Int,
    @SerializedName("cargo_count") val cargoCount: Int = 0,
    @SerializedName("document_count") val documentCount: Int = 0,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("prebooking_slot_id") val prebookingSlotId: String,
    @SerializedName("push_id") val pushId: String,
)
