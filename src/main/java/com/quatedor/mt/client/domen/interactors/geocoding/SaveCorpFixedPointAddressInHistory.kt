/*
 * Use case that converts an Address into a CorpFixedPointAddress and saves it in the geocoding
 * history.
 */
package com.quatedor.mt.client.domen.interactors.geocoding

import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.CorpFixedPointAddress
import com.quatedor.mt.client.domen.repositories.GeocodingRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class SaveCorpFixedPointAddressInHistory @Inject constructor(
    private val geocodingRepository: GeocodingRepository
) : UseCase<None, Address>() {
    override suspend fun run(params: Address): None {
        // The copy sets isSaveHistory to true on the converted value before saving, replacing
        // whatever value fromAddress gave that flag.
        return geocodingRepository.saveCorpFixedPointAddressInHistory(
            CorpFixedPointAddress.fromAddress(params).copy(isSaveHistory = true)
        )
    }

}
