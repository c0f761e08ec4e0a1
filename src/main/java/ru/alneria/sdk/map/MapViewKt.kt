/*
 * Small helpers that store a theme name as the map's "theme" attribute, test a Configuration's
 * uiMode for night mode, and pick a background color by mode.
 */
package ru.alneria.sdk.map

import android.content.res.Configuration

internal fun Map.setTheme(name: String) {
    setAttribute("theme", AttributeValue(name))
}

internal fun Configuration.getNightMode(): Boolean {
    return uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

internal fun getDefaultBackgoundColor(nightMode: Boolean): Int {
    return if (nightMode) android.graphics.Color.rgb(0x1C, 0x22, 0x2B)
    else android.graphics.Color.rgb(0xF5, 0xF2, 0xE0)
}
