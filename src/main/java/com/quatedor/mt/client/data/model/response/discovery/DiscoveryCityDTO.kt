/*
 * Maps one city entry of a discovery response, pairing its identity and center coordinates with
 * separate general and corporate API sections.
 */
package com.quatedor.mt.client.data.model.response.discovery

import com.google.gson.annotations.SerializedName

data class DiscoveryCityDTO(
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("city_center_latitude")
    val cityCenterLatitude: Double?,
    @SerializedName("city_center_longitude")
    val cityCenterLongitude: Double?,
    @SerializedName("general")
    val general: DiscoveryCityGeneralDTO?,
    @SerializedName("corp")
    val corp: DiscoveryCityCorpDTO?
)
