/*
 * Gson request body with a payment method string and a nullable payment_method_id.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostSetNewPaymentMethod(
    @SerializedName("payment_method")
    val paymentMethod: String,
    @SerializedName("payment_method_id")
    val paymentMethodId: String?
)
