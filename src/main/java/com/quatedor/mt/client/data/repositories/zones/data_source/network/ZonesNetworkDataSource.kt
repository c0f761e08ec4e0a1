/*
 * Contract for loading service zones and fixed points from the network. Each result comes back as
 * an Either whose Left holds a Failure instead of a thrown exception.
 */
package com.quatedor.mt.client.data.repositories.zones.data_source.network

import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.data.model.response.zones_points.PointsDTO
import com.quatedor.mt.client.data.model.response.zones_points.ZonesDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface ZonesNetworkDataSource {

    /**
     * When apiUrl is given, the implementation uses it in place of the discovered base URL for
     * this call only.
     */
    suspend fun loadServiceZones(apiUrl: String? = null): Either<Failure, ZonesDTO>

    suspend fun loadFixedPoints(loadFixedPointsRequestBody: LoadFixedPointsRequestBody):
            Either<Failure, PointsDTO>

    suspend fun loadNearestFixedPoint(
        latitude: Double,
        longitude: Double
    ): Either<Failure, PointsDTO>
}
