/*
 * Describes a Gson-mapped corporate tariffs response: an ok flag wrapping a data object whose
 * items list holds one entry per tariff.
 */
package com.quatedor.mt.client.data.model.response.corporate_rates

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CorporateRatesDTO(
    @SerializedName("ok")
    val isOk: Boolean,
    @SerializedName("data")
    val data: DataDTO?
) {
    data class DataDTO(
        @SerializedName("items")
        val listRates: ArrayList<CorporateRateDTO>?
    )

    /**
     * Every field is nullable, so a tariff missing any key still parses; cost arrives as a number
     * while balance arrives as a string.
     */
    data class CorporateRateDTO(
        @SerializedName("tariff_id")
        val tariffId: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("cost")
        val cost: Double?,
        @SerializedName("max_passengers")
        val maxPassengers: Int?,
        @SerializedName("trips_per_day")
        val tripsPerDay: Int?,
        @SerializedName("available")
        val isAvailable: Boolean?,
        @SerializedName("remaining_trips")
        val remainingTrips: Int?,
        @SerializedName("msg_unavailable_tariff")
        val msgUnavailableTariff: String?,
        @SerializedName("balance")
        val balance:String?
    )
}
