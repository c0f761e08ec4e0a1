/*
 * Turns coordinates or a search query into domain addresses by calling GeocodingDataSource and
 * mapping its DTOs on success, passing any Failure through unchanged. It also keeps a local
 * history of chosen addresses and corporate fixed points through two DAOs. Search results are
 * extended with the stored address history, and the history getters return the DAO lists in
 * reverse order.
 */
package com.quatedor.mt.client.data.repositories.geocoding

import com.quatedor.mt.client.data.mappers.FoundAddressedDTOToListAddress
import com.quatedor.mt.client.data.mappers.PostGeolocationAddressDTOtoGeolocationAddress
import com.quatedor.mt.client.data.model.request.PostGeocodingLocation
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.data.repositories.geocoding.data_sourse.GeocodingDataSource
import com.quatedor.mt.client.data.repositories.geocoding.room.AddressesDao
import com.quatedor.mt.client.data.repositories.geocoding.room.CorpFixedPointAddressesDao
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.CorpFixedPointAddress
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.GeocodingRepository
import com.quatedor.mt.client.usecase.UseCase

import javax.inject.Inject

class GeocodingRepositoryImpl @Inject constructor(
    private val geocodingDataSource: GeocodingDataSource,
    private val addressDao: AddressesDao,
    private val corpFixedPointAddressesDao: CorpFixedPointAddressesDao
) : GeocodingRepository {

    /**
     * Wraps the coordinates into a request body and maps a Right to an Address, while a Left keeps
     * the data source's Failure as is, e.g. a ServerError stays a ServerError.
     */
    override suspend fun getAddressByLocation(
        latitude: Double,
        longitude: Double
    ): Either<Failure, Address> {

        val postGeocodingLocation = PostGeocodingLocation(
            latitude = latitude,
            longitude = longitude
        )
        val geocodingAddress = geocodingDataSource.loadGeocodingLocation(postGeocodingLocation)
        return if (geocodingAddress.isRight) Either.Right(
            PostGeolocationAddressDTOtoGeolocationAddress().invoke(geocodingAddress.right)
        )
        else Either.Left(geocodingAddress.left)
    }

    override suspend fun searchAddresses(postSearchAddress: PostSearchAddress): Either<Failure, List<Address>> {
        val result = geocodingDataSource.searchAddressFromQuery(postSearchAddress)
        return if (result.isLeft) {
            Either.Left(result.left)
        } else {
            val searchResults = FoundAddressedDTOToListAddress().invoke(result.right)
            // The copy lets history be appended without deduplication, so an address both found
            // and stored appears twice, and the history keeps the DAO's order rather than the
            // reversed order of getListAddresses.
            val foundAddresses = searchResults.toMutableList()

            // Found addresses are followed by the addresses saved in history
            foundAddresses.addAll(addressDao.getListAddresses())

            Either.Right(
                foundAddresses
            )
        }
    }

    /**
     * Not a suspend function, so the DAO write runs on the caller's thread, and UseCase.None
     * serves only as a success marker.
     */
    override fun saveAddressInHistory(address: Address): UseCase.None {
        addressDao.insert(address)
        return UseCase.None()
    }

    override fun saveCorpFixedPointAddressInHistory(
        corpFixedPointAddress: CorpFixedPointAddress
    ): UseCase.None {
        corpFixedPointAddressesDao.insert(corpFixedPointAddress)
        return UseCase.None()
    }

    /**
     * Reverses the DAO order, e.g. stored rows [A, B, C] come back as [C, B, A], and the
     * fixed-point history below does the same.
     */
    override fun getListAddresses(): List<Address> =
        addressDao.getListAddresses().reversed()

    override fun getCorpFixedPointAddressesFromHistory(): List<CorpFixedPointAddress> =
        corpFixedPointAddressesDao.getListAddresses().reversed()
}
