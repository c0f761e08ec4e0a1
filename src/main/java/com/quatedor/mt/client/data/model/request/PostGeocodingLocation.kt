package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * The point whose address is asked for.
 */
data class PostGeocodingLocation(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
