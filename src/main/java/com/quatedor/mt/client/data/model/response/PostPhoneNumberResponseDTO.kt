/*
 * Gson maps the reply to a submitted phone number: a success flag, a top-level error_reason, and
 * an optional data block.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class PostPhoneNumberResponseDTO(
    @SerializedName("success") val isSuccess: Boolean,
    @SerializedName("data") val data: Data?,
    @SerializedName("error_reason") val errorString: String,
) {
    /**
     * Every field here is nullable, so callers check code, token and the rest before use.
     */
    data class Data(
        @SerializedName("code") val code: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("is_new_user") val isNewUser: Boolean?,
        @SerializedName("verification_type") val verificationType: String?,
        @SerializedName("token") val token: String?
    )
}
