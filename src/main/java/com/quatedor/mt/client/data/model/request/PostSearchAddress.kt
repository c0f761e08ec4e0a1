/*
 * Gson request body sending a text query together with one latitude and longitude pair.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostSearchAddress(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("query")
    val query: String
)
