/*
 * Phone verification request carrying the number, verification type and client id and secret, each
 * under its annotated snake_case key.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostPhoneNumberRequestBody(
        @SerializedName("phone")
        val phone: String,
        @SerializedName("verification_type")
        val verificationType: String,
        @SerializedName("client_id")
        val clientId: String,
        @SerializedName("client_secret")
        val clientSecret: String
)
