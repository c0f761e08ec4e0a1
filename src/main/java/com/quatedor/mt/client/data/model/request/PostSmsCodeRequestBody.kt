/*
 * Gson request body of four non-null strings: code, phone, device_id and token, sent together.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostSmsCodeRequestBody(
    @SerializedName("code")
    val code: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("token")
    val token: String
)
