package ru.alneria.sdk.map

/**
 * Количество пикселей на дюйм
 * @param value значение ppi
 */
public data class DevicePpi(public val value: Float = 0.0f) {
    /**
     * Empty companion allows extension functions to be declared on DevicePpi itself.
     */
    public companion object
}
