/*
 * Name and email update body; either value may be null.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostEmailAndNameRequestBody(
    @SerializedName("name")
    val name: String?,
    @SerializedName("mail")
    val mail: String?
)
