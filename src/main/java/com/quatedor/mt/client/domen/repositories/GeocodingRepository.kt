/*
 * Declares address lookup and history. Reverse geocoding from coordinates and address search
 * suspend and return an Either with a Failure on the left. Saving to and reading from the two
 * histories, plain addresses and corp fixed-point addresses, are non-suspending calls.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.CorpFixedPointAddress
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.usecase.UseCase

interface GeocodingRepository {
    suspend fun getAddressByLocation(latitude: Double, longitude: Double): Either<Failure, Address>
    suspend fun searchAddresses(postSearchAddress: PostSearchAddress): Either<Failure, List<Address>>
    /**
     * Returns UseCase.None, so a save carries neither a result nor a failure value.
     */
    fun saveAddressInHistory(address: Address): UseCase.None
    fun getListAddresses(): List<Address>
    fun saveCorpFixedPointAddressInHistory(corpFixedPointAddress: CorpFixedPointAddress): UseCase.None
    fun getCorpFixedPointAddressesFromHistory(): List<CorpFixedPointAddress>
}
