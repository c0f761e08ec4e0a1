package ru.alneria.sdk.map

/**
 * Настройки масштабирования.
 *
 * @property scaleRatioThreshold пороговое значение коэффициента масштабирования.
 * @property scaleRatioThresholdInRotation пороговое значение коэффициента масштабирования во время поворота.
 */
public data class ScalingSettings(
    public val scaleRatioThreshold: Float,
    public val scaleRatioThresholdInRotation: Float
) {
    /**
     * Neither threshold has a default, so callers must pass both values.
     */
    public companion object
}
