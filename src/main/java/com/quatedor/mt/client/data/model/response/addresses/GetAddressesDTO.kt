/*
 * Gson reads a reply whose address list and its limit sit two levels down, under data.item.
 */
package com.quatedor.mt.client.data.model.response.addresses

import com.google.gson.annotations.SerializedName

data class GetAddressesDTO(
    @SerializedName("ok")
    val isSuccess: Boolean,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("error_reason")
    val errorReason: String?
) {
    data class Data(
        @SerializedName("item")
        val item: AddressesItem?
    )

    /**
     * Both fields are nullable, so callers must handle a missing list or limit.
     */
    data class AddressesItem(
        @SerializedName("addresses")
        val addresses: List<AddressItem>?,
        @SerializedName("addresses_limit")
        val addressesLimit: Int?
    )
}
