package ru.alneria.sdk.geometry

/**
 * Высота над поверхностью эллипсоида WGS 84 в метрах
 *
 * @property value    Значение высоты
 */
public data class Elevation (
    val value: Float = 0f
) {
    /**
     * The empty companion lets extension functions be declared on Elevation.Companion.
     */
    public companion object
}
