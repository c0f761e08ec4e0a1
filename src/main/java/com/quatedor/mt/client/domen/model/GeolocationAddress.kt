/*
 * Pairs coordinates with an address, kept whole and split into region, city, street and house.
 */
package com.quatedor.mt.client.domen.model

data class GeolocationAddress(
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val region: String,
    val city: String,
    val street: String,
    val house: String,
    val isFinal: Boolean
)
