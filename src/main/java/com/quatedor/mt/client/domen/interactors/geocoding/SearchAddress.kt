/*
 * Use case that passes a PostSearchAddress request straight to the geocoding repository's search
 * and returns either a Failure or the list of matching Addresses.
 */
package com.quatedor.mt.client.domen.interactors.geocoding

import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.GeocodingRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class SearchAddress @Inject constructor(
    private val geocodingRepository: GeocodingRepository
) : UseCase<Either<Failure, List<Address>>, PostSearchAddress>() {
    override suspend fun run(params: PostSearchAddress): Either<Failure, List<Address>> {
        // The request is the data layer's request model, handed through without checks, so any
        // validation of the query happens in the repository or beyond.
        return geocodingRepository.searchAddresses(params)
    }

}
