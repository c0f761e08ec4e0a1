/*
 * Gson target for an error body carrying only the error_reason text.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("error_reason") val error_reason: String
)
