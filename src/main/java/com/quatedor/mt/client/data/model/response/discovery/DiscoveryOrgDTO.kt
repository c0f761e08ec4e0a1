/*
 * Names one organization and its identifier within a city's corporate section.
 */
package com.quatedor.mt.client.data.model.response.discovery

import com.google.gson.annotations.SerializedName

data class DiscoveryOrgDTO(
    @SerializedName("name")
    val name: String?,
    @SerializedName("org_id")
    val orgId:String?
)
