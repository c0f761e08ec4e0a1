package ru.alneria.sdk.routing

import java.util.EnumSet
import ru.alneria.sdk.TimePoint

/**
 * Параметры для построения маршрута общественным транспортом
 *
 * @param startTime Задает время отправления маршрута.
 * @param useSchedule Параметр учета расписания. Значение по умолчанию - false.
 * @param transportTypes Опциональный список видов транспорта, вовлеченных в маршруте.
 */
public data class PublicTransportRouteSearchOptions(
        val startTime: TimePoint? = null,
        val useSchedule : Boolean = false,
        val transportTypes : EnumSet<PublicTransportType> = EnumSet.noneOf(PublicTransportType::class.java)
) {
    /**
     * Left empty so extension functions can be declared on
     * PublicTransportRouteSearchOptions.Companion and called through the class name.
     */
    companion object
}
