/*
 * Holds one tariff's category, id, cost as text, and its maximum counts of cargos, documents and
 * passengers.
 */
package com.quatedor.mt.client.domen.model.payment_methods

import com.quatedor.mt.client.util.TariffCategory

data class Tariff(
    val tariffCategory: TariffCategory,
    val tariffId: String,
    val cost: String,
    val maxCargos: Int,
    val maxDocuments: Int,
    val maxPassengers: Int
)
