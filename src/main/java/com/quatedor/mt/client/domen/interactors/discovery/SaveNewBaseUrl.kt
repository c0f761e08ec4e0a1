/*
 * Use case that stores the City passed in through the discovery repository and gives back nothing
 * useful.
 */
package com.quatedor.mt.client.domen.interactors.discovery

import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class SaveNewBaseUrl @Inject constructor(
    private val discoveryRepository: DiscoveryRepository
) : UseCase<None, City>() {
    override suspend fun run(params: City): None {
        // Whatever saveCity returns is discarded, and run always returns a fresh None.
        discoveryRepository.saveCity(params)
        return None()
    }
}
