/*
 * Bitmap and drawable helpers: one adds blank width to a bitmap, one turns a drawable gray in
 * place, and one scales a bitmap drawable to a square of a given dp size. Dp values become pixels
 * through ConvertPixelsAndDpUtils with the given context.
 */
package com.quatedor.mt.client.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun addHorizontalPaddingToDrawable(context: Context, sourceBitmap: Bitmap): Bitmap {
    val paddingValueDp = 5

    // The converted pixel value is truncated by toInt. For example, 5dp at a density factor of 1.5
    // gives 7.5, which becomes 7.
    val horizontalPadding = ConvertPixelsAndDpUtils.convertDpToPixel(context, paddingValueDp.toFloat()).toInt()

    val result =
        Bitmap.createBitmap(
            sourceBitmap.width + horizontalPadding,
            sourceBitmap.height,
            Bitmap.Config.ARGB_8888
        )

    val canvas = Canvas(result)
    // The source is drawn at the left edge, so all the extra width is transparent pixels on the
    // right of the new ARGB_8888 bitmap.
    canvas.drawBitmap(sourceBitmap, 0f, 0f, null)

    return result
}

fun makeDrawableBlackAndWhite(drawable: Drawable) {
    val matrix = ColorMatrix()
    // Saturation 0 turns colors to gray. The filter is set on the drawable passed in, so it shows
    // wherever that instance is drawn.
    matrix.setSaturation(0f)

    val filter = ColorMatrixColorFilter(matrix)
    drawable.colorFilter = filter
}

fun getScaledDrawable(context: Context, drawable: Drawable, targetSizeDp: Float): BitmapDrawable {
    val size =
        ConvertPixelsAndDpUtils.convertDpToPixel(context, targetSizeDp).toInt()
    // The cast throws for any drawable that is not a BitmapDrawable. Width and height are both set
    // to size, so a non-square source is stretched, and filter false means no smoothing.
    val scaledBitmap = Bitmap.createScaledBitmap((drawable as BitmapDrawable).bitmap,
        size, size, false)
    return BitmapDrawable(context.resources, scaledBitmap)
}
