/*
 * Converts a cargo-types response into a list of CargoType. A missing items list gives an empty
 * list, and any item that is null, lacks a name, type or count, or throws while converting is
 * dropped.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.CargoTypesDTO
import com.quatedor.mt.client.ui.corp_cargo_details.CargoType

/**
 * преобразователь [CargoTypesDTO] в [List<CargoType>]
 * */
class CargoTypesDTOToCargoTypesList : (CargoTypesDTO) -> List<CargoType> {
    override fun invoke(dto: CargoTypesDTO): List<CargoType> {
        return dto.items?.mapNotNull {
            dtoItemToCargoType(it)
        } ?: listOf()
    }

    private fun dtoItemToCargoType(item: CargoTypesDTO.Item?): CargoType? {
        if (item == null ||  item.name == null || item.type == null || item.count == null) return null
        // An exception raised while computing the counts drops only this item, not the whole list.
        return try {
            val cargoes = getCargoesCount(item)
            val docs = getDocumentsCount(item)
            val description = item.description ?: ""
            CargoType(
                title = item.name,
                type = item.type,
                description = description,
                cargoesCount = cargoes,
                documentsCount = docs
            )
        } catch(e: Exception) {
            null
        }
    }

    /**
     * The count goes to documents when the type is "DOCUMENT" and to cargoes otherwise: a
     * "DOCUMENT" item with count 3 gives 0 cargoes and 3 documents.
     */
    private fun getCargoesCount(item: CargoTypesDTO.Item): Int =
        if (item.type == "DOCUMENT") 0
        else item.count!!.toInt()

    private fun getDocumentsCount(item: CargoTypesDTO.Item): Int  =
        if (item.type == "DOCUMENT") item.count!!.toInt()
        else 0
}
