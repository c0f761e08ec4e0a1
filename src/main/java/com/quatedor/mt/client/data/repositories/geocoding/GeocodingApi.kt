package com.quatedor.mt.client.data.repositories.geocoding

import com.quatedor.mt.client.data.model.request.PostGeocodingLocation
import com.quatedor.mt.client.data.model.request.PostSearchAddress
import com.quatedor.mt.client.data.model.response.FoundAddressesDTO
import com.quatedor.mt.client.data.model.response.GeocodingLocationResponseDTO

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths are relative, so they resolve against the base URL the Retrofit instance is built with:
 * the city API address or Constants.BASE_URL.
 */
interface GeocodingApi {
    /**
     * Отправляем координаты на сервер для получения адреса
     */
    @POST("address/location")
    suspend fun loadAddressLocation(@Body body: PostGeocodingLocation): GeocodingLocationResponseDTO

    /**
     * Отправляем поисковый запрос на сервер для получения списка адресов
     */
    @POST("address/search")
    suspend fun searchAddress(@Body body: PostSearchAddress): FoundAddressesDTO
}
