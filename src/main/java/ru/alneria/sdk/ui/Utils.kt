package ru.alneria.sdk.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Convert density-independent pixels to device-specific pixels.
 *
 * @param value Density-independent pixels value to be converted to device-specific pixels.
 */
fun Context.dp(value: Int): Int {
    // Truncates toward zero. Example: 10 dp at density 2.625 gives 26 px.
    return (value * resources.displayMetrics.density).toInt()
}

fun Context.sp(value: Int): Float {
    // Uses scaledDensity, so the result follows the user's font scale. It is not rounded.
    return value * resources.displayMetrics.scaledDensity
}

/**
 * Construct `ViewGroup.MarginLayoutParams` given desired sizes and margins in dp.
 *
 * Non-negative `width`/`height` values are converted from dp to pixels.
 * Negative values (such as `ViewGroup.LayoutParams.MATCH_PARENT` and
 * `ViewGroup.LayoutParams.WRAP_CONTENT`) are used as is.
 *
 * @param width Width, in dp, or a negative `ViewGroup.LayoutParams` constant.
 * @param height Height, in dp, or a negative `ViewGroup.LayoutParams` constant.
 * @param leftMargin Left margin, in dp.
 * @param topMargin Top margin, in dp.
 * @param rightMargin Right margin, in dp.
 * @param bottomMargin Bottom margin, in dp.
 *
 * @see ViewGroup.LayoutParams#MATCH_PARENT
 * @see ViewGroup.LayoutParams#WRAP_CONTENT
 */
fun Context.layoutParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0
): ViewGroup.MarginLayoutParams {
    return ViewGroup.MarginLayoutParams(
        if (width < 0) width else dp(width),
        if (height < 0) height else dp(height)
    ).apply {
        // Margins are always converted, negative ones included.
        setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin))
    }
}

fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Throws if the view's layout params are not MarginLayoutParams. The values here are pixels,
    // not dp.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    left?.let { params.leftMargin = it }
    top?.let { params.topMargin = it }
    right?.let { params.rightMargin = it }
    bottom?.let { params.bottomMargin = it }
    // Changing the params in place does not trigger a layout pass by itself.
    this.requestLayout()
}

inline fun <reified T : View> ViewGroup.forEachChild(action: (view: T) -> Unit) {
    for (i in 0 until childCount) {
        (getChildAt(i) as? T)?.let {
            action(it)
        }
    }
}
