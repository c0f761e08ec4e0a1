/*
 * A Room row of the corp_fixed_point_addresses table, keyed by the address text, with a companion
 * that builds a row from an Address.
 */
package com.quatedor.mt.client.domen.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A corporate fixed point kept in the search history; the same fields as Address.
 */
@Entity(tableName = "corp_fixed_point_addresses")
data class CorpFixedPointAddress(
    @PrimaryKey
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val region: String = "",
    val city: String = "",
    val street: String = "",
    val house: String = "",
    val isFinal: Boolean,
    val isSaveHistory: Boolean
) {
    companion object {
        /**
         * Passes all nine fields, so the defaults for region, city, street and house are never
         * used here. Two Addresses with equal address text give rows with the same primary key.
         */
        fun fromAddress(address: Address) = CorpFixedPointAddress(
            address = address.address,
            latitude = address.latitude,
            longitude = address.longitude,
            region = address.region,
            city = address.city,
            street = address.street,
            house = address.house,
            isFinal = address.isFinal,
            isSaveHistory = address.isSaveHistory
        )
    }
}
