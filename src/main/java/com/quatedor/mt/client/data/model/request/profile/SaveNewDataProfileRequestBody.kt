/*
 * Wraps a single untyped payload for a profile save; the nested classes offer email only, name
 * only, or both.
 */
package com.quatedor.mt.client.data.model.request.profile

import com.google.gson.annotations.SerializedName

/**
 * Because data is Any, its JSON shape comes from the object passed in.
 */
data class SaveNewDataProfileRequestBody(var data: Any) {
    data class SaveProfileEmail(
        @SerializedName("mail") val email: String
    )

    data class SaveProfileName(
        @SerializedName("name") val name: String
    )

    data class SaveProfileAll(
        @SerializedName("name") val name: String,
        @SerializedName("mail") val mail: String
    )
}
