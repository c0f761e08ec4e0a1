/*
 * Gives callers the repository's Flow of favourite addresses through a use case that takes None.
 */
package com.quatedor.mt.client.domen.interactors.addresses

import com.quatedor.mt.client.domen.model.addresses.FavoriteAddresses
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAddresses @Inject constructor(private val addressesRepository: AddressesRepository) :
    UseCase<Flow<FavoriteAddresses?>, None>() {


    /**
     * run only returns the Flow, whose elements may be null; no values are read here, so
     * collecting it is left to the caller.
     */
    override suspend fun run(params: None): Flow<FavoriteAddresses?> =
        addressesRepository.getAddresses()
}
