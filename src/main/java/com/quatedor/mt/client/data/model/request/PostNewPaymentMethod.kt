/*
 * Body holding only the is_default flag for a new payment method.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostNewPaymentMethod(
    @SerializedName("is_default")
    val isDefault: Boolean
)
