/*
 * Gson request body for a route search: start and finish coordinates, passenger count, and
 * optional cargo, document, payment, organization and tariff fields, serialized under snake_case
 * keys.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.domen.model.interfaces_markers.FindRoutesRequestBodyMarker

/**
 * Nullable fields default to null and useBufferDispatch defaults to true, so callers must supply
 * only the four coordinates, passengersCount, pushId and orderType.
 */
data class FindRoutesRequestBody(
    @SerializedName("start_lat") val start_lat: Double,
    @SerializedName("start_lon") val start_lon: Double,
    @SerializedName("finish_lat") val finish_lat: Double,
    @SerializedName("finish_lon") val finish_lon: Double,
    @SerializedName("passenger_count") val passengersCount: Int,
    @SerializedName("cargo_count") val cargoesCount: Int? = null,
    @SerializedName("document_count") val documentsCount: Int? = null,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("payment_id") val payment_id: String? = null,
    @SerializedName("use_buffer_dispatch") val useBufferDispatch: Boolean = true,
    @SerializedName("push_id") val pushId: String,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("org_id") val orgId: String? = null,
    @SerializedName("tariff_id") val tariffId: String? = null
) : FindRoutesRequestBodyMarker
