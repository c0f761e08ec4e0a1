/*
 * Lists cargo types; the list and every item field are nullable, so callers must null-check each,
 * and count is a string.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class CargoTypesDTO(
        @SerializedName("items")
        val items: List<Item>?
) {
        data class Item(
                @SerializedName("name") val name: String?,
                @SerializedName("type") val type: String?,
                @SerializedName("description") val description: String?,
                @SerializedName("count") val count: String?
        )
}
