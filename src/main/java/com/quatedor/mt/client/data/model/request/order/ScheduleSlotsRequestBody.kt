/*
 * Holds the request body for querying schedule slots for an order type, optionally narrowed by
 * zones, load counts, route coordinates, a slot datetime and payment; Gson maps each property to
 * its snake_case key.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName

/**
 * Unlike the prebooking body, the counts here are nullable, and only orderType and passengerCount
 * lack defaults. The coordinates are optional and grouped into one nested object instead of being
 * top-level fields.
 */
data class ScheduleSlotsRequestBody(
    @SerializedName("order_type") val orderType: String,
    @SerializedName("start_zone_id") val startZoneId: String? = null,
    @SerializedName("finish_zone_id") val finishZoneId: String? = null,
    @SerializedName("passenger_count") val passengerCount: Int?,
    @SerializedName("cargo_count") val cargoCount: Int? = 0,
    @SerializedName("document_count") val documentCount: Int? = 0,
    @SerializedName("coordinates") val coordinates: Coordinates? = null,
    @SerializedName("slot_datetime") val slotDateTime: String? = null,
    @SerializedName("payment_id") val paymentId: String? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null
) {
    /**
     * Serialized as a nested JSON object under "coordinates", so when it is present all four start
     * and finish values must be supplied together.
     */
    data class Coordinates(
        @SerializedName("start_lat") val startLat: Double,
        @SerializedName("start_lon") val startLon: Double,
        @SerializedName("finish_lat") val finishLat: Double,
        @SerializedName("finish_lon") val finishLon: Double
    )
}
