/*
 * Declares suspending access to service zones and fixed points. Zone loads and the nearest-point
 * load return an Either with a Failure on the left. Fixed-point lists and service zones come back
 * directly, and the lists may be null.
 */
package com.quatedor.mt.client.domen.repositories

import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.domen.model.zones_points.GeoZoneWrapper
import com.quatedor.mt.client.usecase.UseCase

interface ZonesRepository {
    /**
     * Success may hold null, so a Right with no GeoZoneWrapper is different from a Failure.
     */
    suspend fun loadChelnokAndIntercityServiceZones(): Either<Failure, GeoZoneWrapper?>

    suspend fun loadCorpServiceZones(): Either<Failure, SimpleBooleanResponse>

    suspend fun getServiceZones(): List<GeoZone>

    suspend fun loadNearestFixedPoint(latitude: Double, longitude: Double): Either<Failure, FixedPoint>

    suspend fun loadFixedPoints(): List<FixedPoint>?

    suspend fun loadFixedPointsForCorp(loadFixedPointsRequestBody: LoadFixedPointsRequestBody): List<FixedPoint>?

    suspend fun getFixPointById(fixPointId: Int): Either<UseCase.None, FixedPoint>

}
