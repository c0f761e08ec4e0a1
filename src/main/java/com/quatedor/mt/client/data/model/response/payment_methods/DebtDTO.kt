/*
 * Gson reads a debt reply as an ok flag, an optional data block and an error_reason. The debt sum
 * sits two levels down, at data.item.debt_sum.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName

data class DebtDTO(

    @SerializedName("ok")
    val isOk: Boolean,

    @SerializedName("data")
    val data: Data?,

    @SerializedName("error_reason")
    val errorReason: String?

) {

    data class Data(
        @SerializedName("item")
        val item: Item?,
    )

    /**
     * The debtSum field is a nullable String, so any arithmetic on it needs parsing first.
     */
    data class Item(
        @SerializedName("debt_sum")
        val debtSum: String?,
    )
}
