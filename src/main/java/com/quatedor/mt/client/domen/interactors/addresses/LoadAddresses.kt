/*
 * Starts the repository's address load with no input beyond None and returns its Either of Failure
 * or Boolean.
 */
package com.quatedor.mt.client.domen.interactors.addresses

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LoadAddresses @Inject constructor(private val addressesRepository: AddressesRepository) :
    UseCase<Either<Failure, Boolean>, None>() {

    /**
     * Only the success flag or a Failure is returned here, not the addresses themselves.
     */
    override suspend fun run(params: None): Either<Failure, Boolean> =
        addressesRepository.loadAddresses()
}
