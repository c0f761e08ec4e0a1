/*
 * Gson reads an order-creation reply: success flag, the new order id nested under data, and an
 * error_reason string.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class MakeOrderResponseDTO(
    @SerializedName("success") val isSuccess: Boolean,
    @SerializedName("data") val data: Data,
    @SerializedName("error_reason") val errorReason: String
) {
    data class Data(@SerializedName("id") val id: String)
}
