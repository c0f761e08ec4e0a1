/*
 * Looks up one fixed point by its Int id through ZonesRepository.
 */
package com.quatedor.mt.client.domen.interactors.zone

import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetFixPointById @Inject constructor(private val zonesRepository: ZonesRepository) :
    UseCase<Either<None, FixedPoint?>, Int>() {
    /**
     * The left side is UseCase.None rather than Failure, and the right side may still be null, so
     * callers check both.
     */
    override suspend fun run(params: Int) = zonesRepository.getFixPointById(params)
}
