/*
 * Gson reads a reply that carries only the ok flag, as isSuccess.
 */
package com.quatedor.mt.client.data.model.response.addresses

import com.google.gson.annotations.SerializedName

data class DeleteAddressDTO(
    @SerializedName("ok")
    val isSuccess: Boolean
)
