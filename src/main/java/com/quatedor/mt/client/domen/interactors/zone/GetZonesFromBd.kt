/*
 * Returns the service zones from ZonesRepository.getServiceZones as a plain list.
 */
package com.quatedor.mt.client.domen.interactors.zone

import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.usecase.UseCase.None
import javax.inject.Inject

class GetZonesFromBd @Inject constructor(private val zonesRepository: ZonesRepository) :
    UseCase<List<GeoZone>, None>() {
    /**
     * The result is not wrapped in Either, so there is no Failure value for callers to match on.
     */
    override suspend fun run(params: None) = zonesRepository.getServiceZones()
}
