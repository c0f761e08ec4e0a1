/*
 * Use case that returns the organisation id held by the discovery repository.
 */
package com.quatedor.mt.client.domen.interactors.discovery

import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetOrgId @Inject constructor(
    private val discoveryRepository: DiscoveryRepository
) : UseCase<String, None>() {
    override suspend fun run(params: None): String {
        // The value is returned as is, with no empty-string fallback like the one in GetBaseUrl.
        return discoveryRepository.getOrgId()
    }
}
