/*
 * Gson request body for cancelling an order by globalId; apiUrl has no @SerializedName, so it
 * keeps its Kotlin name as its JSON key.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName

data class CancelOrderRequestBody(
    @SerializedName("globalId")
    val globalId: String,
    @SerializedName("cancel_reason")
    val cancelReason: String? = null,
    val apiUrl: String? = null
)
