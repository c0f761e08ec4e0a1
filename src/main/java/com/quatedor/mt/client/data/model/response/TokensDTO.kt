/*
 * Gson reads a token-issuing reply: success flag, optional error_reason, and a data block holding
 * the access and refresh tokens.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class TokensDTO(
    @SerializedName("success") val isSuccess: Boolean,
    @SerializedName("data") val data: Data?,
    @SerializedName("error_reason") val errorReason: String?
) {
    data class Data(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String
    )
}
