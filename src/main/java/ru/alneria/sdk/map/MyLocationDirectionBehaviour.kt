package ru.alneria.sdk.map

/**
 * Each entry has a fixed integer value; a new entry needs a distinct one.
 */
enum class MyLocationDirectionBehaviour(val value: Int) {
    /**
     * Не отображать направление
     */
    NONE(0),

    /**
     * Использовать направление по скорости
     */
    FOLLOW_SATELLITE_HEADING(1),

    /**
     * Использовать направление по компасу
     */
    FOLLOW_MAGNETIC_HEADING(2);

    internal companion object
}
