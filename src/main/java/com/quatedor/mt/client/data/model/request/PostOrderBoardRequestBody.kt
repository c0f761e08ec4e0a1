/*
 * Body linking a vehicle label to a globalId, whose JSON key stays camelCase.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class PostOrderBoardRequestBody(
    @SerializedName("vehicle_label")
    val vehicleLabel: String,
    @SerializedName("globalId")
    val globalId: String
)
