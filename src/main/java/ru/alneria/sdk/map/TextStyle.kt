/*
 * Bundles the settings for drawing text. Every field has a default, so callers pass only the ones
 * they change. Only fontName can be null.
 */
package ru.alneria.sdk.map

data class TextStyle(
    val fontSize: LogicalPixel = LogicalPixel(8.0F),
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0.35F),
    val strokeColor: Color = Color(-1),
    val textPlacement: TextPlacement = TextPlacement.BOTTOM_CENTER,
    val textOffset: LogicalPixel = LogicalPixel(0.0F),
    val fontName: String? = null
    ) {

    companion object
}
