package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * The whole parse-error report as one text.
 */
data class ParsingErrorString(
    @SerializedName("error")
    val error: String
)
