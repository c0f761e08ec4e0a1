/*
 * Stores addresses as Room rows in the addresses table, keyed by the address text, and builds them
 * from corporate fixed-point addresses by copying each field across.
 */
package com.quatedor.mt.client.domen.model

import androidx.room.Entity
import androidx.room.PrimaryKey

const val ADDRESSES_TABLE_NAME = "addresses"

/**
 * The address text is the primary key, so two addresses with the same text but different
 * coordinates share one row.
 */
@Entity(tableName = ADDRESSES_TABLE_NAME)
data class Address(
        @PrimaryKey
        var address: String,
        var latitude: Double,
        var longitude: Double,
        val region: String = "",
        val city: String = "",
        val street: String = "",
        val house: String = "",
        val isFinal: Boolean,
        var isSaveHistory: Boolean
) {
    companion object {
        /**
         * Passes all nine fields explicitly, so the empty-string defaults for region, city, street
         * and house never apply here.
         */
        fun fromCorpFixedPointAddress(corpFixedPointAddress: CorpFixedPointAddress) = Address(
                address = corpFixedPointAddress.address,
                latitude = corpFixedPointAddress.latitude,
                longitude = corpFixedPointAddress.longitude,
                region = corpFixedPointAddress.region,
                city = corpFixedPointAddress.city,
                street = corpFixedPointAddress.street,
                house = corpFixedPointAddress.house,
                isFinal = corpFixedPointAddress.isFinal,
                isSaveHistory = corpFixedPointAddress.isSaveHistory
        )
    }
}
