package ru.alneria.sdk.navigation

/**
 * Настройки имитации с возможным превышением скорости
 *
 * @property overSpeed
 * возможное превышение скорости
 */
data class SimulationAutoWithOverSpeed(val overSpeed: Double = 0.0) {
    /**
     * Left empty so extensions can be declared on the companion.
     */
    companion object
}
