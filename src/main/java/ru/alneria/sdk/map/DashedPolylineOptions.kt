package ru.alneria.sdk.map

/**
 * Опции штрихового рисования полилинии.
 *
 * @property dashLength Длина штриха в логических пикселях.
 * @property dashSpaceLength Длина пробела между штрихами в логических пикселях.
 */
data class DashedPolylineOptions(
    val dashLength: LogicalPixel = LogicalPixel(5.0f),
    val dashSpaceLength: LogicalPixel = LogicalPixel(2.0f)
) {
    /**
     * The defaults repeat every 7 logical pixels: a 5-pixel dash, then a 2-pixel gap.
     */
    companion object
}
