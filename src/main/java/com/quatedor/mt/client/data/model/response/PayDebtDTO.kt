/*
 * Gson reads a debt-payment reply, whose flag is keyed ok rather than success and whose error text
 * sits inside data.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class PayDebtDTO(
    @SerializedName("ok") val isOk: Boolean,
    @SerializedName("data") val data: Data
) {
    data class Data(
        @SerializedName("error_reason") val errorReason: String?,
        @SerializedName("message") val message: String?
    )
}
