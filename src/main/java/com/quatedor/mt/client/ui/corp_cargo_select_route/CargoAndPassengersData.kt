/*
 * Carries the cargo title and the document, cargo and passenger counts into newInstance.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route

data class CargoAndPassengersData(
    val cargoTypeTitle: String,
    val documentsCount: Int,
    val cargoesCount: Int,
    val passengersCount: Int
)
