package ru.alneria.sdk.map

/**
 * Плотность пикселей на устройстве. Соотношение физических пикселей (px)
 * к условным единицам плотности (dp).
 * @param value значение плотности
 */
public data class DeviceDensity(public val value: Float = 0f) {
    /**
     * Empty companion allows extension functions to be declared on DeviceDensity itself.
     */
    public companion object
}
