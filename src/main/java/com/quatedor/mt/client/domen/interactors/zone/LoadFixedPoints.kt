/*
 * Returns the fixed points from ZonesRepository.loadFixedPoints, taking no parameters.
 */
package com.quatedor.mt.client.domen.interactors.zone

import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LoadFixedPoints @Inject constructor(val zonesRepository: ZonesRepository) :
    UseCase<List<FixedPoint>?, None>() {
    /**
     * The list is nullable and not wrapped in Either, so callers must handle a null list
     * themselves.
     */
    override suspend fun run(params: None) = zonesRepository.loadFixedPoints()
}
