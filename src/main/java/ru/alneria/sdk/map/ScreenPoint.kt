package ru.alneria.sdk.map

/**
 * Точка на экране, в пикселях.
 *
 * @property x х точки в пикселях на экране, начиная с левого верхнего угла.
 * @property y у точки в пикселях на экране, начиная с левого верхнего угла.
 */
public data class ScreenPoint(
    public val x: Float = 0f,
    public val y: Float = 0f
) {
    /**
     * The origin is the top-left corner, so y grows downward. The defaults give (0, 0).
     */
    public companion object
}
