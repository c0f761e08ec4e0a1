package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Интерфейс источника значений для следования камеры за объектом.
 */
public interface CustomFollowController {
    /**
     * Возвращает значение масштаба.
     */
    fun zoom(): Zoom?

    /**
     * Возвращает значение точки.
     */
    fun coordinates(): GeoPoint?

    /**
     * Возвращает значение наклона.
     */
    fun tilt(): Tilt?

    /**
     * Возвращает текущее значение азимута, полученное со спутников.
     */
    fun satelliteBearing(): Bearing?

    /**
     * Возвращает текущее значение азимута, полученное с компаса устройства.
     */
    fun magneticBearing(): Bearing?

    /**
     * Возвращает значение точности.
     */
    fun accuracy(): Double?

    /**
     * Запрашивает обновление указанных значений.
     *
     * @param values Запрашиваемые значения.
     */
    fun requestValues(values: EnumSet<FollowValue>): Unit

    /**
     * Sets the receiver that is told when requested values have been updated.
     */
    fun setNewValuesNotifier(notifier: NewValuesNotifier): Unit
    /**
     * Values this source can supply. They use the same FollowValue set type as requestValues.
     */
    fun availableValues(): EnumSet<FollowValue>
}
