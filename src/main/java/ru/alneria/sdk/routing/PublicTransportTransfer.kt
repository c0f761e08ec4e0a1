package ru.alneria.sdk.routing

/**
 * Пересадка.
 *
 * @property startPointName Название точки старта.
 * @property finishPointName Название точки финиша.
 * @property routeParts Части маршрута.
 */
public data class PublicTransportTransfer(
    public val startPointName: String,
    public val finishPointName: String,
    public val routeParts: List<PublicRoutePart>,
) {
    /**
     * The empty companion hosts type-level extensions; data equality compares routeParts element
     * by element.
     */
    public companion object
}
