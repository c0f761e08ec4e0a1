/*
 * Resolves a color attribute from the context's theme into a packed color int, and wraps that
 * single color as a ColorStateList for tinting views.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
internal fun Context.getThemeColor(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.data
}

internal fun Context.getThemeColorStateList(@AttrRes attribute: Int): ColorStateList {
    return ColorStateList.valueOf(getThemeColor(attribute))
}
