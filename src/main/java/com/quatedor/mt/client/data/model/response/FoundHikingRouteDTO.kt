/*
 * Gson shape of a route reply: a success flag plus optional data holding the route points, its
 * duration and an is_need_cross flag.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class FoundHikingRouteDTO(
    @SerializedName("success") val isSuccess: Boolean,
    @SerializedName("data") val data: Data?
) {
    /**
     * list holds [longitude, latitude] pairs; duration is in seconds.
     */
    data class Data(
        @SerializedName("list") val list: List<List<Double>>?,
        @SerializedName("duration") val duration: Double?,
        @SerializedName("is_need_cross") val isNeedCross: Boolean?
    )
}
