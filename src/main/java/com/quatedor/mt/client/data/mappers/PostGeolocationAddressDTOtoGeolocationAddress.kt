/*
 * Converts a geocoding response into a domain Address, trimming its text fields and defaulting
 * absent values to empty strings, false or 0.0 coordinates.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.GeocodingLocationResponseDTO
import com.quatedor.mt.client.domen.model.Address

class PostGeolocationAddressDTOtoGeolocationAddress :
    (GeocodingLocationResponseDTO) -> Address {
    override fun invoke(response: GeocodingLocationResponseDTO): Address {
        // isSaveHistory is set to false whatever the response says, and a null data block gives
        // latitude 0.0 and longitude 0.0.
        return Address(
            address = response.data?.address?.trim() ?: "",
            latitude = response.data?.latitude ?: 0.0,
            longitude = response.data?.longitude ?: 0.0,
            region = response.data?.region?.trim() ?: "",
            city = response.data?.city?.trim() ?: "",
            street = response.data?.street?.trim() ?: "",
            house = response.data?.house?.trim() ?: "",
            isFinal = response.data?.isFinal ?: false,
            isSaveHistory = false
        )
    }
}
