/*
 * Report of a response parsing failure, carrying server address, app version, cause, platform and
 * endpoint under the annotated JSON keys.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class ParsingErrorRequestBody(
        @SerializedName("discovery")
        val serverAddress: String,
        @SerializedName("app_version")
        val versionNumber: String,
        @SerializedName("error_reason")
        val exceptionCause: String,
        @SerializedName("platform")
        val platform: String,
        @SerializedName("end_point")
        val endPoint: String,
        @SerializedName("exception")
        val exception: String?
)
