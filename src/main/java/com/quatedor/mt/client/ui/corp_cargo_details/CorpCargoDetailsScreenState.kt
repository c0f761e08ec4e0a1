/*
 * Holds everything the corporate cargo details screen shows as one immutable value; every field
 * has a default, so the no-argument instance is an empty screen and any change needs copy or a new
 * instance.
 */
package com.quatedor.mt.client.ui.corp_cargo_details

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundRoutesModel

data class CorpCargoDetailsScreenState(
    val cargoTypes: List<CargoType> = emptyList(),
    val selectedCargoType: CargoType? = null,
    val isPlaceForPassengerSelected: Boolean = false,
    val etaWaitTimeMinutes: Int? = null,
    val etaCost: String? = null,
    val isLoading: Boolean? = false,
    val foundRoutesModel: FoundRoutesModel? = null,
    val failure: Failure? = null
)
