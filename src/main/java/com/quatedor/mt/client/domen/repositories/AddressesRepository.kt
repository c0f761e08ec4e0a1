/*
 * Defines suspending operations on a user's addresses. Load, update, delete and create report
 * success as an Either of Failure or Boolean. Reads return data directly, either as a Flow of
 * FavoriteAddresses or as a single temporary Address.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import kotlinx.coroutines.flow.Flow

interface AddressesRepository {
    /**
     * The success value is only a Boolean, so the loaded addresses are not part of this result.
     */
    suspend fun loadAddresses(): Either<Failure, Boolean>
    suspend fun updateAddresses(addressId: String, addressRequestBody: AddressRequestBody): Either<Failure, Boolean>
    suspend fun deleteAddresses(addressId: String): Either<Failure, Boolean>
    suspend fun createAddresses(addressRequestBody: AddressRequestBody): Either<Failure, Boolean>
    suspend fun getAddresses(): Flow<FavoriteAddresses?>
    /**
     * The temporary address may be null on read.
     */
    suspend fun getTempAddress(): Address?
    suspend fun saveTempAddress(address: Address)
}
