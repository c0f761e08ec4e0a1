package ru.alneria.sdk.routing

/**
 * Дополнительные настройки для маршрута на велосипеде
 *
 * @property avoidCarRoads [*boolean*] — не использовать дороги для машин
 * @property avoidStairways [*boolean*] — не использовать лестницы
 * @property avoidUnderpassesAndOverpasses [*boolean*] — не использовать транспортные развязки
 */

@Suppress("RedundantVisibilityModifier", "unused")
public data class BicycleRouteSearchOptions(
    val avoidCarRoads: Boolean = false,
    val avoidStairways: Boolean = false,
    val avoidUnderpassesAndOverpasses: Boolean = false
) {
    /**
     * The empty companion object lets extension members be declared on the type itself, not on
     * instances.
     */
    public companion object
}
