/*
 * Models the reply to adding a payment method: a success flag, an object holding a URL, and an
 * error reason.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class AddNewPaymentMethodDTO(
        @SerializedName("success")
        val isSuccess: Boolean,

        @SerializedName("data")
        val data: Data,

        @SerializedName("error_reason")
        val errorReason: String
) {
        data class Data(
                @SerializedName("url")
                val url :String
        )
}
