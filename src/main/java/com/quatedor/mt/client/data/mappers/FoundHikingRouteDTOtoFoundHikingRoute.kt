/*
 * Builds a FoundHikingRoute from the response. Without data it has an empty set, duration 0.0 and
 * no crossing.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.FoundHikingRouteDTO
import com.quatedor.mt.client.domen.model.FoundHikingRoute

/**
 * преобразователь [FoundHikingRouteDTO] в [FoundHikingRoute]
 * */
class FoundHikingRouteDTOtoFoundHikingRoute : (FoundHikingRouteDTO) -> FoundHikingRoute {
    override fun invoke(dto: FoundHikingRouteDTO): FoundHikingRoute =
        FoundHikingRoute(
            list = dto.data?.list?.toMutableSet() ?: mutableSetOf(),
            duration = dto.data?.duration ?: 0.0,
            isNeedCross = dto.data?.isNeedCross ?: false
        )
}
