package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names may change freely; the annotation strings fix the wire keys, e.g. appVersion is
 * sent as "app_version".
 */
data class ParsingErrorRequestBody(
        @SerializedName("discovery")
        val discovery: String,
        @SerializedName("app_version")
        val appVersion: String,
        @SerializedName("error_reason")
        val errorReason: String,
        @SerializedName("platform")
        val platform: String,
        @SerializedName("end_point")
        val endPoint: String,
        @SerializedName("exception")
        val exception: String
)
