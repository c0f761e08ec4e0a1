/*
 * Gson reads a reply holding an ok flag, an AddressItem nested under data.item, and an error
 * reason.
 */
package com.quatedor.mt.client.data.model.response.addresses

import com.google.gson.annotations.SerializedName

data class CreateEditAddressDTO(
    @SerializedName("ok")
    val isSuccess: Boolean,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("error_reason")
    val errorReason: String?
) {
    data class Data(
        @SerializedName("item")
        val item: AddressItem?
    )
}
