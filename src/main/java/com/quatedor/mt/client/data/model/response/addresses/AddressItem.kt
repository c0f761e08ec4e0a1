/*
 * Holds one address that Gson parses from JSON, with its position nested as Coordinate.
 */
package com.quatedor.mt.client.data.model.response.addresses

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so Gson leaves null for any key the JSON lacks.
 */
data class AddressItem(
    @SerializedName("address")
    val address: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("coordinate")
    val coordinate: Coordinate?,
    @SerializedName("address_id")
    val addressId: String?,
    @SerializedName("type")
    val type: String?
) {
    data class Coordinate(
        @SerializedName("latitude")
        val lat: Double?,
        @SerializedName("longitude")
        val lon: Double?
    )
}
