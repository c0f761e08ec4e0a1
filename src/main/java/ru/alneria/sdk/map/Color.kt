package ru.alneria.sdk.map

/**
 * Цвет.
 *
 * @param argb : Int = 0xFF000000, цвет в формате ARGB (Alpha, Red, Green, Blue).
 */
data class Color(val argb: Int = 0xFF000000.toInt()) {
    /**
     * Empty companion lets code declare extensions on Color.Companion.
     */
    companion object
}
