/*
 * Use case that returns the address history straight from the geocoding repository, with no
 * filtering, sorting or conversion.
 */
package com.quatedor.mt.client.domen.interactors.geocoding

import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.repositories.GeocodingRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetListAddressesHistory @Inject constructor(
    private val geocodingRepository: GeocodingRepository
) : UseCase<List<Address>, None>() {
    override suspend fun run(params: None): List<Address> {
        // The repository already returns Address values here, so there is no mapping step as in
        // GetCorpFixedPointAddressesFromHistory.
        return geocodingRepository.getListAddresses()
    }

}
