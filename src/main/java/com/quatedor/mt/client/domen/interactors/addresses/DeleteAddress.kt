/*
 * Exposes address deletion as a use case whose only parameter is a String, passed straight to the
 * repository's delete call.
 */
package com.quatedor.mt.client.domen.interactors.addresses

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class DeleteAddress @Inject constructor(private val addressesRepository: AddressesRepository) :
    UseCase<Either<Failure, Boolean>, String>() {

    /**
     * The Boolean or Failure comes back untouched from deleteAddresses, and the string is not
     * checked here, an empty one included.
     */
    override suspend fun run(params: String): Either<Failure, Boolean> =
        addressesRepository.deleteAddresses(params)
}
