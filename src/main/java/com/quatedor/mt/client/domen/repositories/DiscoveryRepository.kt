/*
 * Declares suspending access to discovery data: one load that reports success or a Failure, plus
 * direct saves and reads of the city, URLs, org id and city list, where only the corp URL and the
 * list may be null.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.discovery.City

interface DiscoveryRepository {
    suspend fun loadDiscovery(): Either<Failure, Boolean>
    suspend fun saveCity(city: City)
    suspend fun saveUrl(url: String)
    suspend fun getCity(): City
    suspend fun getBaseUrl(): String
    suspend fun getCorpUrl(): String?
    suspend fun getOrgId(): String
    suspend fun getListCities(): List<City>?
}
