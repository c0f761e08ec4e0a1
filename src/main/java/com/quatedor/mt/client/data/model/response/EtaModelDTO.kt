/*
 * Gson-mapped estimate response: a success flag, an optional error reason, and Data with
 * per-tariff OrderEta entries, a single cost string and slot interval strings.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName

data class EtaModelDTO(
    @SerializedName("success") var isSuccess: Boolean?,
    @SerializedName("data") var data: Data?,
    @SerializedName("error_reason") var errorReason: String?
) {
    data class Data(
        @SerializedName("costs") var costs: List<OrderEta>?,
        @SerializedName("cost") var cost: String?,
        @SerializedName("slot_intervals") var slotIntervals: List<String>?
    ) {
        /**
         * One tariff's estimate; payment_methods maps to availablePaymentMethods, the only list
         * here declared non-nullable.
         */
        data class OrderEta(
            @SerializedName("estimated_drive_time") val estimatedDriveTime: Int?,
            @SerializedName("estimated_wait_time") val estimatedWaitTime: Int?,
            @SerializedName("cost") val cost: String?,
            @SerializedName("tariff_id") val tariffId: String?,
            @SerializedName("tariff_category") val tariffCategory: String?,
            @SerializedName("capacity") val capacity: Capacity?,
            @SerializedName("payment_methods") val availablePaymentMethods: List<String>
        )
    }

    /**
     * Sits beside Data rather than inside it; OrderEta reaches it by name through the enclosing
     * class scope.
     */
    data class Capacity(
        @SerializedName("max_passengers") val maxPassengers: Int
    )
}
