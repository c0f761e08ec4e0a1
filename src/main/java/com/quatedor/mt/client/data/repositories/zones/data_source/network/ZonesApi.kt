/*
 * Declares the Retrofit endpoints for service zones and fixed points. Each suspend call returns
 * the parsed DTO directly, so HTTP errors and parse failures reach the caller as thrown
 * exceptions.
 */
package com.quatedor.mt.client.data.repositories.zones.data_source.network

import com.quatedor.mt.client.data.model.response.zones_points.PointsDTO
import com.quatedor.mt.client.data.model.response.zones_points.ZonesDTO
import retrofit2.http.GET
import retrofit2.http.Query

internal interface ZonesApi {

    @GET("service-zones")
    suspend fun loadServiceZones(): ZonesDTO

    /**
     * Every filter is optional. Retrofit leaves out a query parameter whose value is null, so a
     * call with no arguments sends no query string.
     */
    @GET("fixed-points")
    suspend fun loadFixedPoints(
        @Query("zone_id") zoneId: String? = null,
        @Query("name") name: String? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null
    ): PointsDTO

    @GET("fixed-points/nearest")
    suspend fun loadNearestFixedPoint(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): PointsDTO
}
