package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.TrafficSpeedColor
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp

/**
 * Builds a one-pixel-wide vertical traffic bar. Returns null for zero height, zero route length or
 * a cancelled coroutine. Returns a plain blue fill when there are no entries.
 */
suspend fun createTrafficDrawable(
    context: Context,
    pixelsHeight: Int,
    routeLength: Double,
    entries: List<TrafficSpeedColorRouteLongEntry>
): Drawable? {
    if (pixelsHeight == 0) return null
    if (routeLength == 0.0) return null

    if (entries.isEmpty()) {
        return ColorDrawable(context.getThemeColor(R.attr.dgis_blueLineColor))
    }

    val minimalHeight = context.dp(2)

    val pixels = IntArray(pixelsHeight) { context.getThemeColor(R.attr.dgis_greenLineColor) }

    data class Layer(val type: TrafficSpeedColor, val color: Int)
    // Layers are painted over a green base in this order, so where entries overlap the later type
    // wins: DEEP_RED covers RED, which covers YELLOW.
    for ((type, color) in listOf(
        Layer(TrafficSpeedColor.UNDEFINED, context.getThemeColor(R.attr.dgis_undefinedLineColor)),
        Layer(TrafficSpeedColor.YELLOW, context.getThemeColor(R.attr.dgis_yellowLineColor)),
        Layer(TrafficSpeedColor.RED, context.getThemeColor(R.attr.dgis_redLineColor)),
        Layer(TrafficSpeedColor.DEEP_RED, context.getThemeColor(R.attr.dgis_deepRedLineColor)),
    )) {
        /**
         * Cancellation is checked between layers, so a cancelled caller gets null instead of a
         * finished bitmap.
         */
        if (!coroutineContext.isActive) return null
        for (entry in entries) {
            if (entry.value != type) continue

            // Distances are in millimeters, so routeLength must use the same unit. For example, an
            // entry at 250000 mm on a 1000000 mm route with a height of 100 gives startIndex 25.
            val startFraction = entry.point.distance.millimeters / routeLength
            val endFraction = (entry.point.distance.millimeters + entry.length.millimeters) / routeLength

            var startIndex = (startFraction * pixelsHeight).toInt().coerceIn(0, pixelsHeight - 1)
            // Short entries are widened to at least minimalHeight pixels so they stay visible,
            // then clamped. For example, start 25, end 26 and minimal 4 give an end of 29.
            var endIndex = (kotlin.math.ceil(endFraction * pixelsHeight).toInt())
                .let { if (it - startIndex < minimalHeight) startIndex + minimalHeight else it }
                .coerceIn(0, pixelsHeight - 1)

            // The route start is drawn at the bottom of the bitmap.
            for (i in startIndex..endIndex) {
                pixels[pixelsHeight - 1 - i] = color
            }
        }
    }

    if (!coroutineContext.isActive) return null

    val trafficDrawable =
        Bitmap.createBitmap(1, pixels.size, Bitmap.Config.ARGB_8888).also {
            it.setPixels(pixels, 0, 1, 0, 0, 1, pixels.size)
        }

    return BitmapDrawable(context.resources, trafficDrawable)
}

fun View.setTopMargin(value: Int, animate: Boolean): ValueAnimator? {
    // Throws ClassCastException unless the layout params are MarginLayoutParams.
    val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)

    if (!animate) {
        layoutParams.topMargin = value
        requestLayout()
        return null
    }

    // Animates from the current margin. The animator is returned so the caller can cancel it.
    return ValueAnimator.ofInt(layoutParams.topMargin, value).apply {
        duration = 250
        addUpdateListener {
            layoutParams.topMargin = it.animatedValue as Int
            requestLayout()
        }
        start()
    }
}

fun View.onHeightChanged(action: () -> Unit) {
    addOnLayoutChangeListener { _, _, _, _, _, _, oldTop, _, oldBottom ->
        if (height != oldBottom - oldTop) {
            action()
        }
    }
}
