/*
 * Gson shape of an address search reply: a success flag and an optional list of matches, each
 * holding nullable text parts, coordinates and an is_final flag.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class FoundAddressesDTO(
    @SerializedName("success") val isSuccess: Boolean,
    @SerializedName("data") val foundAddressesArray: List<FoundAddress>?
) {
    /**
     * A key missing from a match leaves that field null.
     */
    data class FoundAddress(
        @SerializedName("address") val address: String?,
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?,
        @SerializedName("region") val region: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("street") val street: String?,
        @SerializedName("house") val house: String?,
        @SerializedName("is_final") val isFinal: Boolean?
    )
}
