/*
 * Stores an Address as the temporary address, the counterpart of GetTempAddress, which calls
 * getTempAddress on the same repository type.
 */
package com.quatedor.mt.client.domen.interactors.addresses

import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class SaveTempAddress @Inject constructor(private val addressesRepository: AddressesRepository) :
    UseCase<Unit, Address>() {

    /**
     * The block body discards whatever saveTempAddress returns, so the result is Unit.
     */
    override suspend fun run(params: Address) {
        addressesRepository.saveTempAddress(params)
    }
}
