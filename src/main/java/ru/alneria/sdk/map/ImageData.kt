/*
 * Holds an image's pixel size, its encoding format and the raw data bytes.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize

data class ImageData(
    val size: ScreenSize,
    val format: ImageFormat,
    val data: ByteArray
) {
    @Suppress("EmptyFunctionBlock", "MemberVisibilityCanBePrivate")
    companion object {
    }
}
