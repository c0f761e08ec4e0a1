/*
 * Keeps a local address cache in step with the server. Load, create, update and delete go through
 * the network data source and, on success, write their result into the cache. The remaining reads
 * and the temporary address touch only the cache. A failed call passes through as Left, and a
 * response flagged unsuccessful becomes ServerError.
 */
package com.quatedor.mt.client.data.repositories.addresses

import com.quatedor.mt.client.data.mappers.addresses.AddressesDTOtoListAddress
import com.quatedor.mt.client.data.mappers.addresses.CreateEditAddressDTOtoAddress
import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses
import com.quatedor.mt.client.data.repositories.addresses.network.AddressesNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import javax.inject.Inject

class AddressesRepositoryImpl @Inject constructor(
    private val addressesNetworkDataSource: AddressesNetworkDataSource,
    private val cacheAddresses: CacheAddresses
) : AddressesRepository {
    override suspend fun loadAddresses(): Either<Failure, Boolean> {
        val result = addressesNetworkDataSource.loadAddresses()

        // There are two failure levels: Left means the call itself failed, while a Right whose
        // isSuccess is false is a failure reported by the server.
        if (result.isRight) {
            if (result.right.isSuccess) {
                val listFavoriteAddresses =
                    AddressesDTOtoListAddress().invoke(result.right)

                cacheAddresses.saveAddresses(listFavoriteAddresses)
            } else {
                return Either.Left(Failure.ServerError)
            }

            // result.isRight is always true here, so success is returned as Right(true).
            return Either.Right(result.isRight)
        }

        return Either.Left(result.left)
    }

    override suspend fun createAddresses(addressRequestBody: AddressRequestBody): Either<Failure, Boolean> {
        val result = addressesNetworkDataSource.createAddresses(addressRequestBody)

        if (result.isRight) {
            if (result.right.isSuccess) {
                // The mapper can return null, and that case also becomes ServerError before
                // anything is written to the cache.
                val address = CreateEditAddressDTOtoAddress().invoke(
                    result.right
                )
                    ?: return Either.Left(Failure.ServerError)

                cacheAddresses.saveAddress(address)
            } else {
                return Either.Left(Failure.ServerError)
            }

            return Either.Right(result.isRight)
        }

        return Either.Left(result.left)
    }

    override suspend fun updateAddresses(
        addressId: String,
        addressRequestBody: AddressRequestBody
    ): Either<Failure, Boolean> {
        val result = addressesNetworkDataSource.updateAddresses(addressId, addressRequestBody)

        if (result.isRight) {
            if (result.right.isSuccess) {
                val address = CreateEditAddressDTOtoAddress().invoke(
                    result.right
                )
                    ?: return Either.Left(Failure.ServerError)

                // An edit goes through the cache's updateAddress rather than saveAddress, which
                // create uses.
                cacheAddresses.updateAddress(address)
            } else {
                return Either.Left(Failure.ServerError)
            }

            return Either.Right(result.isRight)
        }

        return Either.Left(result.left)
    }

    override suspend fun deleteAddresses(addressId: String): Either<Failure, Boolean> {
        val result = addressesNetworkDataSource.deleteAddresses(addressId)

        if (result.isRight) {
            // This path does not check isSuccess; any Right result removes the address from the
            // cache by its id.
            cacheAddresses.removeAddress(addressId)

            return Either.Right(result.isRight)
        }

        return Either.Left(result.left)
    }

    /**
     * These are served from the cache with no network call, so they return only what the load,
     * create, update and delete calls stored there.
     */
    override suspend fun getAddresses() = cacheAddresses.getAddresses()

    override suspend fun getTempAddress() = cacheAddresses.getTempAddress()

    /**
     * The temporary address is kept only in the cache and is not sent to the network data source
     * here.
     */
    override suspend fun saveTempAddress(address: Address) =
        cacheAddresses.saveTempAddress(address = address)
}
