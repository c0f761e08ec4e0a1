/*
 * Parses a JSON string into a list of cargo types with Gson and a DTO mapper, locally rather than
 * through any repository.
 */
package com.quatedor.mt.client.domen.interactors

import com.google.gson.Gson
import com.quatedor.mt.client.data.mappers.CargoTypesDTOToCargoTypesList
import com.quatedor.mt.client.data.model.response.CargoTypesDTO
import com.quatedor.mt.client.ui.corp_cargo_details.CargoType
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class GetDocsAndCargoTypes @Inject constructor() : UseCase<List<CargoType>, String>() {

    override suspend fun run(params: String): List<CargoType> {

        if (params.isEmpty())
            return emptyList()

        // Gson yields null for whitespace-only input, which the elvis operator turns into an empty
        // list.
        return Gson().fromJson(params, CargoTypesDTO::class.java)?.let { CargoTypesDTOToCargoTypesList().invoke(it) }
            ?: emptyList()
    }
}
