/*
 * Gson-mapped reply to a points request: an ok flag, an error reason and a data block holding a
 * list of fixed points, a single nearest point, or both, each point carrying a coordinate
 * position.
 */
package com.quatedor.mt.client.data.model.response.zones_points

import com.google.gson.annotations.SerializedName

data class PointsDTO(
    @SerializedName("ok")
    val isOk: Boolean?,
    @SerializedName("data")
    val data: DataDTO?,
    @SerializedName("error_reason")
    val errorString: String?
) {
    /**
     * Every parameter has a default, so Kotlin gives this class a no-arg constructor; a reply
     * without "items" then keeps the empty list.
     */
    data class DataDTO(
        @SerializedName("items")
        val fixedPoints: List<PointDTO> = emptyList(),
        @SerializedName("item")
        val nearestFixedPoint: PointDTO? = null
    )

    data class PointDTO(
        @SerializedName("point_id")
        val pointId: Int?,
        @SerializedName("position")
        val position: PositionDTO,
        @SerializedName("name")
        val name: String?,
        @SerializedName("zone_id")
        val zoneId: String?,
        @SerializedName("disabled")
        val disabled: Boolean
    )

    /**
     * Latitude and longitude are plain doubles taken as sent.
     */
    data class PositionDTO(
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double
    )
}
