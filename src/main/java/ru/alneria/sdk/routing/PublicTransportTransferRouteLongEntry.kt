package ru.alneria.sdk.routing

/**
 * Запись пересадки в маршруте
 *
 * @property point Точка на маршруте.
 * @property length Расстояние, пройденное до точки.
 * @property value Пересадка.
 */
public data class PublicTransportTransferRouteLongEntry(
    public val point: RoutePoint,
    public val length: RouteDistance,
    public val value: PublicTransportTransfer,
) {
    /**
     * The empty companion hosts type-level extensions; equality and hashing cover point, length
     * and value.
     */
    public companion object
}
