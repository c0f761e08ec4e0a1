/*
 * Builds Image objects by handing createImage an ImageLoader whose load() produces ImageData.
 * Bitmap sources are compressed to PNG with their pixel size, while SVG sources pass their bytes
 * through unchanged with a default ScreenSize. The asset and resource entry points pick the SVG or
 * bitmap path from a ".svg" suffix, read through globalApplicationContext, and may rescale bitmaps
 * to a requested size. toBitmap converts the other way, for RGBA_8888 data only.
 */
package ru.alneria.sdk.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.Size
import android.util.TypedValue
import java.io.ByteArrayOutputStream
import ru.alneria.sdk.Context
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.globalApplicationContext

fun imageFromBitmap(context: Context, loader: () -> Bitmap): Image {
    return createImage(context, object : ImageLoader {
        override fun load(): ImageData {
            return loader().toImageData()
        }
    })
}

/**
 * The lambda always returns the same Bitmap, so every load() re-encodes that one bitmap to PNG.
 */
fun imageFromBitmap(context: Context, bitmap: Bitmap): Image {
    return imageFromBitmap(context) { bitmap }
}

fun imageFromSvg(context: Context, data: ByteArray): Image {
    return createImage(context, object : ImageLoader {
        override fun load(): ImageData {
            return ImageData(ScreenSize(), ImageFormat.SVG, data)
        }
    })
}

fun imageFromSvg(context: Context, loader: () -> ByteArray): Image {
    return createImage(context, object : ImageLoader {
        override fun load(): ImageData {
            return ImageData(ScreenSize(), ImageFormat.SVG, loader())
        }
    })
}

fun imageFromAsset(context: Context, assetName: String, size: Size? = null): Image {
    // The suffix test is case-sensitive, so "icon.SVG" takes the bitmap path.
    return if (assetName.takeLast(4) == ".svg") {
        imageFromSvg(context) { loadFromAsset(assetName) }
    } else {
        imageFromBitmap(context) { loadBitmapFromAsset(assetName, size) }
    }
}

fun imageFromResource(context: Context, resourceId: Int, size: Size? = null): Image {
    val typedValue = TypedValue()
    // With resolveRefs set to true, references are followed; for file-backed resources
    // typedValue.string holds the file path that the suffix test below reads.
    globalApplicationContext.resources.getValue(resourceId, typedValue, true)

    return if (typedValue?.string != null && typedValue.string.takeLast(4) == ".svg") {
        imageFromSvg(context) {
            globalApplicationContext.resources.openRawResource(resourceId).readBytes()
        }
    } else {
        imageFromBitmap(context) { loadBitmapFromResource(resourceId, size) }
    }
}

fun imageFromCanvas(context: Context, size: Size, block: (canvas: Canvas) -> Unit): Image {
    return imageFromBitmap(context) {
        // Each time the loader runs, block draws onto a fresh, fully transparent ARGB_8888 bitmap.
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        block(Canvas(bitmap))
        bitmap
    }
}

fun ImageData.toBitmap(): Bitmap {
    require(format == ImageFormat.RGBA_8888) { "image.format must be ImageFormat.RGBA_8888" }
    val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)

    // Repack RGBA bytes into ARGB ints
    val pixels = IntArray(size.height * size.width)
    // Each pixel uses four bytes, so data needs at least width*height*4 bytes. For example, the
    // bytes 0x10, 0x20, 0x30, 0xFF become the ARGB value 0xFF102030.
    for (i in 0 until size.height * size.width) {
        // The mask undoes Byte sign extension, so the byte 0xFF becomes 255 rather than -1.
        val red = data[i * 4].toInt() and 0xFF
        val green = data[i * 4 + 1].toInt() and 0xFF
        val blue = data[i * 4 + 2].toInt() and 0xFF
        val alpha = data[i * 4 + 3].toInt() and 0xFF

        pixels[i] = alpha shl 24 or (red shl 16) or (green shl 8) or blue
    }

    // The stride equals the width because rows are packed with no padding.
    bitmap.setPixels(pixels, 0, size.width, 0, 0, size.width, size.height)
    return bitmap
}

private fun loadBitmapFromAsset(assetName: String, size: Size?): Bitmap {
    // use closes the stream even when decoding throws, and a null result from decodeStream becomes
    // a RuntimeException.
    return globalApplicationContext.assets.open(assetName).use { asset ->
        (BitmapFactory.decodeStream(asset)
            ?: throw RuntimeException("Failed to load bitmap asset: '$assetName'"))
            .scale(size)
    }
}

private fun loadFromAsset(assetName: String): ByteArray {
    return globalApplicationContext.assets.open(assetName).use { asset -> asset.readBytes() }
}

private fun loadBitmapFromResource(resourceId: Int, size: Size?): Bitmap {
    val drawable = globalApplicationContext.getDrawable(resourceId)
        ?: throw RuntimeException("Failed to load bitmap resource: '$resourceId'")

    if (drawable is BitmapDrawable) {
        return drawable.bitmap.scale(size)
    }

    // mutate keeps setBounds from changing other drawables that share this constant state.
    drawable.mutate()

    // Each dimension falls back to the drawable's intrinsic size on its own when size is null.
    val bitmap = Bitmap.createBitmap(
        size?.width ?: drawable.intrinsicWidth,
        size?.height ?: drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}


private fun Bitmap.scale(size: Size?): Bitmap {
    // Returns the same bitmap when no size is given or the dimensions already match; otherwise it
    // scales with filtering.
    return if (size != null && (width != size.width || height != size.height))
        Bitmap.createScaledBitmap(this, size.width, size.height, true) else this
}

private fun Bitmap.toImageData(): ImageData {
    val outputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect.
    compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    return ImageData(ScreenSize(width, height), ImageFormat.PNG, outputStream.toByteArray())
}
