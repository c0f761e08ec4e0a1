/*
 * Maps the reply to setting a new payment method; data.item reuses the request model
 * PostSetNewPaymentMethod as its type.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod

data class SelectNewPaymentMethodsResponse(
    @SerializedName("ok")
    val isOk: Boolean,
    @SerializedName("data")
    val data: Data?
) {


data class Data(
    @SerializedName("item")
    val item: PostSetNewPaymentMethod?
)

}
