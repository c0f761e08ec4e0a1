package ru.alneria.sdk.map

/**
 * Смещение на экране, в пикселях.
 *
 * @property dx расстояние в пикселях по оси x.
 * @property dy расстояние в пикселях по оси y.
 */
public data class ScreenShift(
    public val dx: Float = 0f,
    public val dy: Float = 0f
) {
    /**
     * dx and dy are offsets, not a position, so the default (0, 0) means no shift.
     */
    public companion object
}
