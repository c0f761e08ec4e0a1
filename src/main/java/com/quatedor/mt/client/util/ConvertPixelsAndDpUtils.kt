/*
 * Converts between dp and pixels by scaling with densityDpi / 160, the default density. For
 * example, at 480 dpi, 10 dp gives 30 px, and 30 px gives 10 dp.
 */
package com.quatedor.mt.client.util

import android.content.Context
import android.util.DisplayMetrics

class ConvertPixelsAndDpUtils {
    companion object {
        fun convertDpToPixel(context: Context, dp: Float): Float {
            return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        fun convertPixelsToDp(context: Context, px: Float): Float {
            return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }
    }
}
