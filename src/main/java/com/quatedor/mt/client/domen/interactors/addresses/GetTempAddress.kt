/*
 * Reads the temporarily held address from the repository through a use case that takes None.
 */
package com.quatedor.mt.client.domen.interactors.addresses

import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetTempAddress @Inject constructor(private val addressesRepository: AddressesRepository) :
    UseCase<Address?, None>() {

    /**
     * A null result is passed through unchanged, so callers must handle a null Address.
     */
    override suspend fun run(params: None): Address? = addressesRepository.getTempAddress()
}
