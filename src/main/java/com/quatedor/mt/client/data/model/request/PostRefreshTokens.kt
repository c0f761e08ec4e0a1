/*
 * Gson request body carrying one refresh token under key refresh_token.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostRefreshTokens(
    @SerializedName("refresh_token")
    val refreshToken: String
)
