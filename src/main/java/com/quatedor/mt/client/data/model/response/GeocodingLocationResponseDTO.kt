/*
 * Gson maps a geocoding reply onto these classes: a success flag plus an optional data block with
 * coordinates and address parts.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class GeocodingLocationResponseDTO(
    @SerializedName("success") val isSuccess: Boolean,
    @SerializedName("data") val data: Data?
) {
    /**
     * Latitude and longitude are primitive doubles, so a missing key reads as 0.0, while the text
     * parts and is_final stay null.
     */
    data class Data(
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("address") val address: String?,
        @SerializedName("region") val region: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("street") val street: String?,
        @SerializedName("house") val house: String?,
        @SerializedName("is_final") val isFinal: Boolean?
    )
}
