/*
 * Use case with no parameters that calls ZonesRepository.loadChelnokAndIntercityServiceZones and
 * returns its result.
 */
package com.quatedor.mt.client.domen.interactors.zone

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.zones_points.GeoZoneWrapper
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class LoadChelnokZones @Inject constructor(private val zonesRepository: ZonesRepository) :
    UseCase<Either<Failure, GeoZoneWrapper?>, None>() {
    /**
     * A Right may still hold null instead of a GeoZoneWrapper, so callers must check for that as
     * well as for Failure.
     */
    override suspend fun run(params: None) = zonesRepository.loadChelnokAndIntercityServiceZones()
}
