/*
 * Gson maps a promotions response onto these nested classes: an ok flag, optional data, an item,
 * and its list of promo titles.
 */
package com.quatedor.mt.client.data.model.response.promotions

import com.google.gson.annotations.SerializedName

data class PromosResponseDTO(
    @SerializedName("ok") val isOk: Boolean,
    @SerializedName("data") val data: Data?,
) {
    data class Data(
        @SerializedName("item") val item: Item?,
    )

    data class Item(
        @SerializedName("promos") val promos: ArrayList<Promos>,
    )

    /**
     * Only the title key is mapped; Gson skips any other keys in each promo entry.
     */
    data class Promos(@SerializedName("title") val title: String?)
}
