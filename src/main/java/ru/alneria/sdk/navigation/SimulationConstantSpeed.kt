package ru.alneria.sdk.navigation

/**
 * Настройки имитации с постоянной скоростью
 *
 * @property speed
 * скорость имитации
 */
data class SimulationConstantSpeed(val speed: Double = 0.0) {
    /**
     * Left empty so extensions can be declared on the companion.
     */
    companion object
}
