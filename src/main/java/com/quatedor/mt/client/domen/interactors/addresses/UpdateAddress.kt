/*
 * Updates an existing address by splitting one UpdateAddressRequestData into the id and body
 * arguments that the repository's updateAddresses takes.
 */
package com.quatedor.mt.client.domen.interactors.addresses

import com.quatedor.mt.client.data.model.request.addresses.UpdateAddressRequestData
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class UpdateAddress @Inject constructor(private val addressesRepository: AddressesRepository) :
    UseCase<Either<Failure, Boolean>, UpdateAddressRequestData>() {

    /**
     * UseCase takes a single parameter type, so both values travel in params and are unpacked here
     * in the order updateAddresses expects them.
     */
    override suspend fun run(params: UpdateAddressRequestData): Either<Failure, Boolean> =
        addressesRepository.updateAddresses(params.addressId, params.addressRequestBody)
}
