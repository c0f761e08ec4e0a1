/*
 * Describes a trip between start and finish coordinates for an ETA request, which Gson serializes
 * under snake_case keys.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName

/**
 * Defaults are one passenger and order type "common". The other optional fields start as null, and
 * default Gson settings leave null fields out of the JSON.
 */
data class EtaRequestBody(
    @SerializedName("start_lat")
    val startLat: Double,
    @SerializedName("start_lon")
    val startLon: Double,
    @SerializedName("finish_lat")
    val finishLat: Double,
    @SerializedName("finish_lon")
    val finishLon: Double,
    @SerializedName("passenger_count")
    val passengerCount: Int = 1,
    @SerializedName("payment_method")
    val paymentMethod: String? = null,
    @SerializedName("order_type")
    val orderType: String? = "common",
    @SerializedName("tariff_id")
    val tariffId: String? = null,
    @SerializedName("cargo_count")
    val cargoCount: Int? = null,
    @SerializedName("document_count")
    val documentCount: Int? = null,
    @SerializedName("org_id")
    val orgId : String? = null
)
