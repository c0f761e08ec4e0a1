package ru.alneria.sdk.routing

/**
 * Объект, составляющий обобщённое отображение из [RoutePoint], [RouteDistance] и [Settlement].
 *
 * @property point Значение [RoutePoint].
 * @property length Значение [RouteDistance].
 * @property value Значение [Settlement].
 */
data class SettlementRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: Settlement
) {
    /**
     * As a data class, equality and hashing compare point, length and value together.
     */
    companion object
}
