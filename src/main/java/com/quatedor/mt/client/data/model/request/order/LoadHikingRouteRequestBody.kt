/*
 * Gson request body with two latitude/longitude points: the user location and the destination.
 */
package com.quatedor.mt.client.data.model.request.order

import com.google.gson.annotations.SerializedName

data class LoadHikingRouteRequestBody(
    @SerializedName("user_location") val userLocation: LocationRequestBody,
    @SerializedName("destination") val destination: LocationRequestBody
) {
    /**
     * Fields are var, so a point can be updated in place.
     */
    data class LocationRequestBody(
        @SerializedName("latitude") var latitude: Double,
        @SerializedName("longitude") var longitude: Double
    )
}
