/*
 * Gson fills this tariff record from JSON by the serialized key names. Every field is nullable, so
 * a key missing from the reply leaves that field null.
 */
package com.quatedor.mt.client.data.model.response.payment_methods

import com.google.gson.annotations.SerializedName

/**
 * The balance field is kept as a String while cost is a Double, so comparing the two needs a
 * conversion first.
 */
data class ContractDTO(

    @SerializedName("tariff_id")
    val tariffId:String?,

    @SerializedName("name")
    val name:String?,

    @SerializedName("cost")
    val cost:Double?,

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
    val balance: String?
)
