/*
 * Builds intercity mode buttons. For every intercity zone, each allowed destination id is looked
 * up among the same intercity zones, and each match becomes a button from the start zone to that
 * destination. The button's display text, image and background come from the destination zone.
 */
package com.quatedor.mt.client.data.mappers.zones_points

import com.quatedor.mt.client.data.model.response.zones_points.ZonesDTO
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.util.AppModeButtonType

class ZonesDTOToIntercityButtonInfoMapper : (ZonesDTO) -> List<AppModeButtonInfo> {

    override fun invoke(dto: ZonesDTO): List<AppModeButtonInfo> {
        val intercityZones = dto.data.item.intercity ?: listOf()
        // one button per allowed destination that exists among the intercity zones
        return intercityZones.flatMap { zone ->
            zone.allowedZoneDestinations.orEmpty().mapNotNull { allowedZoneDestination ->
                dto.data.item.intercity?.firstOrNull { it.zoneId == allowedZoneDestination }
                    ?.let { buttonInfo ->
                        AppModeButtonInfo(
                            buttonType = AppModeButtonType.BUTTON_INTERCITY,
                            startZoneId = zone.zoneId,
                            finishZoneId = buttonInfo.zoneId,
                            startZoneName = zone.name,
                            finishZoneName = buttonInfo.name,
                            displayText = buttonInfo.displayText,
                            displayImage = buttonInfo.displayImageLink,
                            displayBackground = buttonInfo.displayBackgroundColor,
                        )
                    }
            }
        }
    }
}
