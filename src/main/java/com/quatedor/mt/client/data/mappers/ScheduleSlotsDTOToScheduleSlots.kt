/*
 * Maps a schedule-slots response to domain ScheduleSlots, turning each slot DTO into a TimeSlot
 * with calendar times from DateUtils and a TariffCategory parsed from its category string.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.order.ScheduleSlotsDTO
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.TariffCategory

class ScheduleSlotsDTOToScheduleSlots : (ScheduleSlotsDTO) -> ScheduleSlots {

    /**
     * Null or any unrecognised category falls back to TARIFF_COMFORT, so only "BUSINESS" yields
     * TARIFF_BUSINESS.
     */
    private fun parseTariff(category: String?): TariffCategory {
        return when (category) {
            "STANDARD" -> TariffCategory.TARIFF_COMFORT
            "BUSINESS" -> TariffCategory.TARIFF_BUSINESS
            else -> TariffCategory.TARIFF_COMFORT // Дефолтное значение
        }
    }

    override fun invoke(response: ScheduleSlotsDTO): ScheduleSlots {
        // A null data, item or slots level returns an empty schedule.
        val slots = response.data?.item?.slots ?: return ScheduleSlots(emptyList())

        // Null entries still become TimeSlots. Interval start and end are the interval's first and
        // last elements, so a one-element interval gives equal values.
        val domainSlots = slots.map { dto ->
            TimeSlot(
                slotId = dto?.slotId,
                time = DateUtils.parseTimestampToCalendar(dto?.timestamp),
                intervalStart = DateUtils.parseTimestampToCalendar(dto?.interval?.firstOrNull()),
                intervalEnd = DateUtils.parseTimestampToCalendar(dto?.interval?.lastOrNull()),
                category = parseTariff(dto?.category),
                price = dto?.price
            )
        }

        return ScheduleSlots(timeSlots = domainSlots)
    }
}
