/*
 * Use case that returns the discovery repository's list of cities as it stands.
 */
package com.quatedor.mt.client.domen.interactors.discovery

import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetListCities @Inject constructor(
    private val discoveryRepository: DiscoveryRepository
) : UseCase<List<City>?, None>() {
    /**
     * The result may be null, unlike GetCity's, and is passed through as is, so callers must
     * handle null as well as an empty list.
     */
    override suspend fun run(params: None): List<City>? {
        return discoveryRepository.getListCities()
    }
}
