/*
 * Contract for fetching discovery data from a given base URL, returning either a Failure or the
 * parsed response.
 */
package com.quatedor.mt.client.data.repositories.discovery.data_source

import com.quatedor.mt.client.data.model.response.discovery.DiscoveryResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface DiscoveryNetwork {
    suspend fun loadDiscovery(url: String): Either<Failure, DiscoveryResponseDTO>
}
