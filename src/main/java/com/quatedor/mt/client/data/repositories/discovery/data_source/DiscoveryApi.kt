/*
 * Retrofit interface for a GET to discovery/full, resolved against the client's base URL and
 * parsed into DiscoveryResponseDTO.
 */
package com.quatedor.mt.client.data.repositories.discovery.data_source

import com.quatedor.mt.client.data.model.response.discovery.DiscoveryResponseDTO
import retrofit2.http.GET

interface DiscoveryApi {
    @GET("discovery/full")
    suspend fun loadDiscoveryFull(): DiscoveryResponseDTO
}
