/*
 * Converts one fixed-point record into a domain FixedPoint. A missing id becomes 0, and a missing
 * zone id or name becomes an empty string. Position and the disabled flag pass through unchanged.
 */
package com.quatedor.mt.client.data.mappers.zones_points

import com.quatedor.mt.client.data.model.response.zones_points.PointsDTO
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint

class PointDTOtoFixedPoint : (PointsDTO.PointDTO) -> FixedPoint {
    override fun invoke(pointDTO: PointsDTO.PointDTO): FixedPoint {
        return FixedPoint(
            pointId = pointDTO.pointId ?: 0,
            positionLatitude = pointDTO.position.latitude,
            positionLongitude = pointDTO.position.longitude,
            zoneId = pointDTO.zoneId ?: "",
            isDisabled = pointDTO.disabled,
            name = pointDTO.name ?: ""
        )
    }
}
