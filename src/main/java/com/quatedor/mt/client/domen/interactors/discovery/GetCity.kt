/*
 * Use case that returns the City the discovery repository currently holds, taking no parameters.
 */
package com.quatedor.mt.client.domen.interactors.discovery

import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetCity @Inject constructor(
    private val discoveryRepository: DiscoveryRepository
) : UseCase<City, None>() {
    override suspend fun run(params: None): City {
        // The result goes back unchanged, and any exception the repository throws passes out of
        // run.
        return discoveryRepository.getCity()
    }
}
