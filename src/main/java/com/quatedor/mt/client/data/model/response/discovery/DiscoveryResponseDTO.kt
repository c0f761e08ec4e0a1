/*
 * Top-level discovery reply: an ok flag plus a data object listing cities under items, all
 * nullable.
 */
package com.quatedor.mt.client.data.model.response.discovery

import com.google.gson.annotations.SerializedName

data class DiscoveryResponseDTO(
    @SerializedName("ok")
    val isOk: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("items")
        val items: List<DiscoveryCityDTO>?
    )
}
