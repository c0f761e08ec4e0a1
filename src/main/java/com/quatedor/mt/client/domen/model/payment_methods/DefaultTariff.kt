/*
 * Holds a tariff id, cost text and passenger, cargo and document limits.
 */
package com.quatedor.mt.client.domen.model.payment_methods

data class DefaultTariff(
    val tariffId: String,
    val cost: String,
    val maxCargos: Int,
    val maxDocuments: Int,
    val maxPassengers: Int
)
