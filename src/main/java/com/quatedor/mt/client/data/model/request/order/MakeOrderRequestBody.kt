/*
 * Gson body for placing an order; cardId is optional and defaults to null.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName

data class MakeOrderRequestBody(
    @SerializedName("card_id") val cardId: String? = null,
    @SerializedName("order_request_id") val orderRequestId: String,
    @SerializedName("push_id") val pushId: String
)
