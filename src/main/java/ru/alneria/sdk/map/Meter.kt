package ru.alneria.sdk.map

/**
 * Метры.
 *
 * @property value Значение.
 */
public data class Meter(public val value: Float = 0.0f) {
    /**
     * Empty companion lets extensions be called as Meter.name(...).
     */
    public companion object
}
