package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.discovery.DiscoveryCityDTO
import com.quatedor.mt.client.data.model.response.discovery.DiscoveryResponseDTO
import com.quatedor.mt.client.domen.model.discovery.City

/**
 * преобразователь [DiscoveryResponseDTO] в [List<City>]
 * */
class DiscoveryResponseToListCities :  (DiscoveryResponseDTO) -> List<City> {
    override fun invoke(dto: DiscoveryResponseDTO): List<City> {
        // Null data or items yields an empty list.
        val items: List<DiscoveryCityDTO> = dto.data?.items as List<DiscoveryCityDTO>? ?: return listOf()
        return items.mapNotNull { dtoItems ->
            try {
                City(name = dtoItems.city!!,
                    api = dtoItems.general?.apiAddress ?: "",
                    lat = dtoItems.cityCenterLatitude!!,
                    lon = dtoItems.cityCenterLongitude!!,
                    corpApi = dtoItems.corp?.apiAddress,
                    corpOrgId = dtoItems.corp?.orgs?.first()?.orgId ?: ""
                )
            } catch (e: Exception) { null }
        }
    }
}
