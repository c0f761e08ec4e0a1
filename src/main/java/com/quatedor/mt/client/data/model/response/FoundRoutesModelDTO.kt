/*
 * Holds the route-search response that Gson builds from JSON: a success flag, an error reason and
 * a Data payload with a list of CostDTO entries, each carrying pickup and delivery
 * LocationRouteDTO points. Properties are nested types of this class, so callers reach them as
 * FoundRoutesModelDTO.Data and so on.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys through SerializedName, so renaming a property is harmless but changing a
 * key string breaks parsing.
 */
data class FoundRoutesModelDTO(
    @SerializedName("success") var isSuccess: Boolean?,
    @SerializedName("data") val data: Data?,
    @SerializedName("error_reason") var errorReason: String?
) {

    /**
     * maxSearchTimeAt stays a raw String; nothing here parses it into a time.
     */
    data class Data(
        @SerializedName("costs") val costsList: List<CostDTO>?,
        @SerializedName("distance") val distance: Double?,
        @SerializedName("request_expiry") val requestExpiry: Int?,
        @SerializedName("free_cancel_count") val freeCancelCount: Int?,
        @SerializedName("cancel_free_time") val cancelFreeTime: Long?,
        @SerializedName("payment_methods") val paymentMethods: ArrayList<String>?,
        @SerializedName("buffer_dispatch_available") val bufferDispatchAvailable: Boolean?,
        @SerializedName("max_search_time_at") val maxSearchTimeAt: String?,
        @SerializedName("order_id") val orderId: String?
    )

    /**
     * tariffCategory is the only property in the file declared non-nullable; all others can be
     * null.
     */
    data class CostDTO(
        @SerializedName("order_request_id") val orderRequestId: String?,
        @SerializedName("cost") val cost: Double?,
        @SerializedName("estimated_drive_time") val estimatedDriveTime: Int?,
        @SerializedName("estimated_wait_time") val estimatedWaitTime: Int?,
        @SerializedName("pickup_location") val pickupLocation: LocationRouteDTO?,
        @SerializedName("delivery_location") val deliveryLocation: LocationRouteDTO?,
        @SerializedName("tariff_category") val tariffCategory: String
    )

    /**
     * One type describes both pickupLocation and deliveryLocation of a CostDTO.
     */
    data class LocationRouteDTO(
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?,
        @SerializedName("name") val name: String?,
        @SerializedName("heading") val heading: Int?
    )

}
