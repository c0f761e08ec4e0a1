/*
 * Declares the network side of geocoding: a reverse lookup from coordinates and a free-text
 * address search, each suspending and yielding either a Failure or the raw response DTO, which
 * GeocodingRepositoryImpl then maps into domain Address values.
 */
package com.quatedor.mt.client.data.repositories.geocoding.data_sourse

import com.quatedor.mt.client.data.model.request.PostGeocodingLocation
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.data.model.response.FoundAddressesDTO
import com.quatedor.mt.client.data.model.response.GeocodingLocationResponseDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface GeocodingDataSource {


    /**
     * Отправляем координаты на сервер для получения адреса
     */
    suspend fun loadGeocodingLocation(
        postGeocodingLocation: PostGeocodingLocation
    ): Either<Failure, GeocodingLocationResponseDTO>


    /**
     * Отправляем поисковый запрос. Сервер присылает список адресов в ответ.
     */
    suspend fun searchAddressFromQuery(
        postSearchAddress: PostSearchAddress
    ): Either<Failure, FoundAddressesDTO>
}
