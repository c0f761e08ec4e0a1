/*
 * Wraps the address repository's create call as a use case that takes an AddressRequestBody and
 * returns the repository's Either result unchanged.
 */
package com.quatedor.mt.client.domen.interactors.addresses

import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class CreateAddress @Inject constructor(private val addressesRepository: AddressesRepository) :
    UseCase<Either<Failure, Boolean>, AddressRequestBody>() {

    /**
     * Nothing is mapped here, so a Failure from createAddresses reaches the caller as is.
     */
    override suspend fun run(params: AddressRequestBody): Either<Failure, Boolean> =
        addressesRepository.createAddresses(params)
}
