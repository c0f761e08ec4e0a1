/*
 * Builds styled text by appending color spans, and joins strings into one character sequence with
 * a colored bullet between neighbours.
 */
package ru.alneria.sdk.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

fun SpannableStringBuilder.appendColored(
    context: Context,
    text: String,
    colorRes: Int
): SpannableStringBuilder {
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text appended right after this
    // span.
    return append(
        text,
        ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableStringBuilder.appendBulletSeparator(context: Context): SpannableStringBuilder {
    return appendColored(context, " \u2022 ", R.color.dgis_card_bullet_separator)
}

fun List<String>.joinByBulletSeparator(context: Context): CharSequence {
    val builder = SpannableStringBuilder()
    for ((i, sx) in this.withIndex()) {
        // Separators go only between items, so ["a", "b"] gives "a • b" and an empty list gives
        // empty text.
        if (i != 0) {
            builder.appendBulletSeparator(context)
        }
        builder.append(sx)
    }
    return builder
}
