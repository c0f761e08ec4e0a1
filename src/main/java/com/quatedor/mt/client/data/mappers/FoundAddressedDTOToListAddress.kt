/*
 * Maps each found address to Address, putting "", 0.0 or false in place of missing fields. A null
 * array yields an empty list.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.FoundAddressesDTO
import com.quatedor.mt.client.domen.model.Address

/**
 * преобразователь [FoundAddressesDTO] в [List<Address>]
 * */
class FoundAddressedDTOToListAddress : (FoundAddressesDTO) -> List<Address> {
    override fun invoke(dto: FoundAddressesDTO): List<Address> =
        dto.foundAddressesArray?.map {
            // The arguments are positional in Address's constructor order, and the ninth is false
            // for every address mapped here.
            Address(
                it.address ?: "",
                it.latitude ?: 0.0,
                it.longitude ?: 0.0,
                it.region ?: "",
                it.city ?: "",
                it.street ?: "",
                it.house ?: "",
                it.isFinal ?: false,
                false
            )
        } ?: listOf()
}
