/*
 * Wraps the general API address given for a city.
 */
package com.quatedor.mt.client.data.model.response.discovery

import com.google.gson.annotations.SerializedName

data class DiscoveryCityGeneralDTO(
    @SerializedName("api_address")
    val apiAddress: String?
)
