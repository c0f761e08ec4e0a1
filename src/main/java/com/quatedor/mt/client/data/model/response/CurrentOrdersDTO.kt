/*
 * Gson-mapped current-orders response: a success flag, an optional error reason, and Data holding
 * active and booked OrderInfo lists.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class CurrentOrdersDTO(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: Data?,
    @SerializedName("error_reason") val errorReason: String?
) {
    data class Data(
        @SerializedName("active_orders") val activeOrders: List<OrderInfo>?,
        @SerializedName("booked_orders") val bookedOrders: List<OrderInfo>?
    )

    /**
     * Keys id and pickup_interval land in orderId and timeInterval; every field is nullable.
     */
    data class OrderInfo(
        @SerializedName("id") val orderId: String?,
        @SerializedName("order_type") val orderType: String?,
        @SerializedName("order_status") val orderStatus: String?,
        @SerializedName("pickup_interval") val timeInterval: List<String>?,
        @SerializedName("api_url") val apiUrl: String?
    )
}
