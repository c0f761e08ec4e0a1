package ru.alneria.sdk.map

/**
 * Расстояние на экране, в пикселях.
 *
 * @property value расстояние в пикселях.
 */
public data class ScreenDistance(
    public val `value`: Float = 0f
) {
    /**
     * Defaults to 0f. As a data class, equality compares the exact Float values.
     */
    public companion object
}
