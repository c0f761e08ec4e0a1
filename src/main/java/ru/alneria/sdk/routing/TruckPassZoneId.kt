package ru.alneria.sdk.routing

/**
 * Описание зоны грузового трафика.
 *
 * @property value Идентификатор зоны грузового трафика.
 */
data class TruckPassZoneId(
    val value: Int = 0
) {
    /**
     * The default of zero lets TruckPassZoneId() be built without arguments.
     */
    companion object
}
