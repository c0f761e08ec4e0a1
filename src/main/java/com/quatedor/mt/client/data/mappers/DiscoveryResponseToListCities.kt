/*
 * Converts a discovery response into the list of cities, and returns an empty list when data or
 * items is missing.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.discovery.DiscoveryCityDTO
import com.quatedor.mt.client.data.model.response.discovery.DiscoveryResponseDTO
import com.quatedor.mt.client.domen.model.discovery.City

/**
 * преобразователь [DiscoveryResponseDTO] в [List<City>]
 * */
class DiscoveryResponseToListCities :  (DiscoveryResponseDTO) -> List<City> {
    override fun invoke(dto: DiscoveryResponseDTO): List<City> {
        val items: List<DiscoveryCityDTO> = dto.data?.items ?: return listOf()
        // A city without a name or centre coordinates fails on !! and is skipped. apiAddress and
        // orgId fall back to "" (orgId comes from the first corp org), while corpApiAddress may
        // stay null.
        return items.mapNotNull { dtoItems ->
            try {
                City(cityName = dtoItems.city!!,
                    apiAddress = dtoItems.general?.apiAddress ?: "",
                    cityCenterLatitude = dtoItems.cityCenterLatitude!!,
                    cityCenterLongitude = dtoItems.cityCenterLongitude!!,
                    corpApiAddress = dtoItems.corp?.apiAddress,
                    orgId = dtoItems.corp?.orgs?.firstOrNull()?.orgId ?: ""
                )
            } catch (e: Exception) { null }
        }
    }
}
