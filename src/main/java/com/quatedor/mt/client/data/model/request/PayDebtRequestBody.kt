/*
 * Body naming the card to pay an outstanding debt with.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PayDebtRequestBody(
        @SerializedName("card_id")
        val cardID: String)
