/*
 * Use case that reads the corp fixed-point entries kept in the geocoding history and converts each
 * one into the general Address model.
 */
package com.quatedor.mt.client.domen.interactors.geocoding

import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.repositories.GeocodingRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetCorpFixedPointAddressesFromHistory @Inject constructor(
    private val geocodingRepository: GeocodingRepository
) : UseCase<List<Address>, None>() {
    override suspend fun run(params: None): List<Address> {
        // The mapping keeps the order and the count of entries, so an empty history gives an empty
        // list.
        return geocodingRepository.getCorpFixedPointAddressesFromHistory()
            .map {
                Address.fromCorpFixedPointAddress(it)
            }
    }

}
