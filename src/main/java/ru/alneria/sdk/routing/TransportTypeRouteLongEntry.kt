package ru.alneria.sdk.routing

/**
 * Объект, составляющий обобщённое отображение из [RoutePoint], [RouteDistance] и [TransportType].
 *
 * @property point Значение [RoutePoint].
 * @property length Значение [RouteDistance].
 * @property value Значение [TransportType].
 */
data class TransportTypeRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TransportType
) {
    /**
     * copy() can replace just the transport type and keep point and length unchanged.
     */
    companion object
}
