/*
 * Maps a schedule slots response for Gson: an ok flag, a data object holding one item with a list
 * of time slots, and an optional error reason.
 */
package com.quatedor.mt.client.data.model.response.order

import com.google.gson.annotations.SerializedName

data class ScheduleSlotsDTO(

    @SerializedName("ok") val isOk: Boolean?,

    @SerializedName("data") val data: Data?,

    @SerializedName("error_reason")
    var errorReason: String? = null
) {

    data class Data(
        @SerializedName("item") val item: SlotItemDTO?
    )

    data class SlotItemDTO(
        @SerializedName("slots") val slots: List<TimeSlotDTO>?
    )

    /**
     * Fields without SerializedName match JSON keys by their Kotlin names.
     */
    data class TimeSlotDTO(
        @SerializedName("slot_id") val slotId: String?,
        val timestamp: String?,
        val interval: List<String>?,
        val category: String?,
        val price: String?
    )

}
