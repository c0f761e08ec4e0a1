/*
 * Use case that returns the base URL held by the discovery repository and never returns null.
 */
package com.quatedor.mt.client.domen.interactors.discovery

import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetBaseUrl @Inject constructor(
    private val discoveryRepository: DiscoveryRepository
) : UseCase<String, None>() {
    override suspend fun run(params: None): String {
        // A null URL from the repository becomes an empty string, so callers must check for
        // emptiness rather than null.
        return discoveryRepository.getBaseUrl() ?: ""
    }
}
