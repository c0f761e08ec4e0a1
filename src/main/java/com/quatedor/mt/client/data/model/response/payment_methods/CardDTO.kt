/*
 * Gson maps each JSON card object onto these three fields through their serialized key names.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName

data class CardDTO(

    @SerializedName("card_id")
    val cardId: String,

    @SerializedName("is_default")
    val isDefault: Boolean,

    @SerializedName("pan")
    val pan: String
)
