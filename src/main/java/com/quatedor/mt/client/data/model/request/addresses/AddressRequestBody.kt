/*
 * Gson body of address, name and type strings with a nested coordinate object.
 */
package com.quatedor.mt.client.data.model.request.addresses

import com.google.gson.annotations.SerializedName

data class AddressRequestBody(
    @SerializedName("address")
    val address: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("coordinate")
    val coordinate: Coordinate
) {
    /**
     * Kotlin fields lat and lon are written to JSON as latitude and longitude.
     */
    data class Coordinate(
        @SerializedName("latitude")
        val lat: Double,
        @SerializedName("longitude")
        val lon: Double
    )
}
