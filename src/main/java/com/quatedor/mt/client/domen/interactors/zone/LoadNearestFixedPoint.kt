/*
 * Use case that asks ZonesRepository for the fixed point nearest to a position, returning either a
 * Failure or that FixedPoint.
 */
package com.quatedor.mt.client.domen.interactors.zone

import com.quatedor.mt.client.data.model.request.NearestFixedPointRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadNearestFixedPoint @Inject constructor(val zonesRepository: ZonesRepository) :
    UseCase<Either<Failure, FixedPoint>, NearestFixedPointRequestBody>() {
    /**
     * Only latitude and longitude are read from the request body and passed to the repository as
     * separate arguments.
     */
    override suspend fun run(params: NearestFixedPointRequestBody) =
        zonesRepository.loadNearestFixedPoint(params.latitude, params.longitude)
}
