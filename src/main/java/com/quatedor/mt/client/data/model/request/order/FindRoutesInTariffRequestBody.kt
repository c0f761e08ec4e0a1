/*
 * Request body for finding routes within a tariff, sending start and finish coordinates, passenger
 * count, tariff and payment method under snake_case JSON keys through Gson.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.domen.model.interfaces_markers.FindRoutesRequestBodyMarker

/**
 * No field has a default, so callers must pass tariffId and paymentMethod, even as null;
 * implementing FindRoutesRequestBodyMarker lets it stand wherever that marker type is expected.
 */
data class FindRoutesInTariffRequestBody(
    @SerializedName("start_lat")
    val start_lat: Double,
    @SerializedName("start_lon")
    val start_lon: Double,
    @SerializedName("finish_lat")
    val finish_lat: Double,
    @SerializedName("finish_lon")
    val finish_lon: Double,
    @SerializedName("passenger_count")
    val passenger_count: Int,
    @SerializedName("tariff_id")
    val tariffId: String?,
    @SerializedName("payment_method")
    val paymentMethod: String?,
) : FindRoutesRequestBodyMarker
