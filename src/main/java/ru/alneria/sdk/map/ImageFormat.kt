package ru.alneria.sdk.map

/**
 * RGBA_8888 data holds four bytes per pixel, ordered R, G, B, A.
 */
enum class ImageFormat(val value: Int) {
    /**
    Формат данных - PNG.
     */
    PNG(0),

    /**
    Формат данных - SVG.
     */
    SVG(1),

    /**
    Формат данных - RGBA_8888.
     */
    RGBA_8888(2);

    @Suppress("EmptyFunctionBlock", "MemberVisibilityCanBePrivate")
    companion object {
    }
}
