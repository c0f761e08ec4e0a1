/*
 * Holds a city's corporate API address and the organizations listed under the orgs key.
 */
package com.quatedor.mt.client.data.model.response.discovery

import com.google.gson.annotations.SerializedName

data class DiscoveryCityCorpDTO(
    @SerializedName("api_address")
    val apiAddress: String?,
    @SerializedName("orgs")
    val orgs: List<DiscoveryOrgDTO>?
)
