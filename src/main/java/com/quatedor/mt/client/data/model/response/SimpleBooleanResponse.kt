/*
 * Gson reads replies whose only relevant content is the success flag.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class SimpleBooleanResponse(
    @SerializedName("success") val isSuccess: Boolean
)
