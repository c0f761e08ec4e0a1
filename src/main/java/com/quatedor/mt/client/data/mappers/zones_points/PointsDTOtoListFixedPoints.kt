/*
 * Maps every fixed point through PointDTOtoFixedPoint and keeps their order. If the data block or
 * the point list is missing, the result is an empty list.
 */
package com.quatedor.mt.client.data.mappers.zones_points

import com.quatedor.mt.client.data.model.response.zones_points.PointsDTO
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint

class PointsDTOtoListFixedPoints : (PointsDTO) -> List<FixedPoint> {
    override fun invoke(dto: PointsDTO): List<FixedPoint> {
        return dto.data?.fixedPoints?.map { PointDTOtoFixedPoint().invoke(it) }
            ?: emptyList()
    }
}
