package ru.alneria.sdk.routing

/**
 * Объект, составляющий обобщённое отображение из [RoutePoint], [RouteDistance] и [TrafficSpeedColor].
 *
 * @property point Значение [RoutePoint].
 * @property length Значение [RouteDistance].
 * @property value Значение [TrafficSpeedColor].
 */
data class TrafficSpeedColorRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TrafficSpeedColor
) {
    /**
     * Entries are equal only when point, length and speed color all match.
     */
    companion object
}
