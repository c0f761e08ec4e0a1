/*
 * Use case that turns a GeoPoint into an Address. It unwraps the point into plain latitude and
 * longitude values and asks the geocoding repository for the matching address, which comes back as
 * an Either holding a Failure or the Address.
 */
package com.quatedor.mt.client.domen.interactors.geocoding

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.GeocodingRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject
import ru.alneria.sdk.coordinates.GeoPoint

class GetAddressByLocation @Inject constructor(
    private val geocodingRepository: GeocodingRepository
) : UseCase<Either<Failure, Address>, GeoPoint>() {
    override suspend fun run(params: GeoPoint): Either<Failure, Address> {
        // Latitude is passed first and longitude second, and swapping them would quietly query a
        // different place.
        return geocodingRepository.getAddressByLocation(
            params.latitude.value,
            params.longitude.value
        )
    }

}
