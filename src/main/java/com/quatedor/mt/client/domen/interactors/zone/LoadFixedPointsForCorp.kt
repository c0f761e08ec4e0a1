package com.quatedor.mt.client.domen.interactors.zone

import com.quatedor.mt.client.data.model.request.LoadFixedPointsRequestBody
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class LoadFixedPointsForCorp @Inject constructor(private val zonesRepository: ZonesRepository) :
    UseCase<List<FixedPoint>?, LoadFixedPointsRequestBody>() {
    /**
     * A new body is built: only name, latitude and longitude are copied; the zone id is null.
     */
    override suspend fun run(params: LoadFixedPointsRequestBody) =
        zonesRepository.loadFixedPointsForCorp(
            LoadFixedPointsRequestBody(null, params.name, params.latitude, params.longitude)
        )
}
