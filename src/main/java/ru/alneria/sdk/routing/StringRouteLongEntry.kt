package ru.alneria.sdk.routing

/**
 * Объект, составляющий обобщённое отображение из [RoutePoint], [RouteDistance] и [String].
 *
 * @property point Значение [RoutePoint].
 * @property length Значение [RouteDistance].
 * @property value Значение [String].
 */
data class StringRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: String
) {
    /**
     * Equality compares the string by content, together with point and length.
     */
    companion object
}
