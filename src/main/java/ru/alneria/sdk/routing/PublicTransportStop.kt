package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Остановка общественного транспорта.
 *
 * @property name Название остановки.
 * @property coordinates Координаты остановки.
 */
public data class PublicTransportStop(
    public val name: String,
    public val coordinates: GeoPoint,
) {
    /**
     * The empty companion lets extension functions be called on the type name itself.
     */
    public companion object
}
