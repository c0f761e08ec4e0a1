package ru.alneria.sdk.map

/**
 * Настройки сдвига при мультитаче.
 *
 * @property thresholdMm Пороговое значение в миллиметрах.
 */
public data class MultiTouchShiftSettings(public val thresholdMm: Float) {
    /**
     * Empty companion lets extensions be called through the class name.
     */
    public companion object
}
