/*
 * Sets a text view's text, blanking and hiding the view for null or empty text.
 */
package ru.alneria.sdk.ui

import android.widget.TextView
import androidx.core.view.isVisible

internal fun TextView.setTextAndVisibility(text: String?) {
    if (text.isNullOrEmpty()) {
        setText("")
        isVisible = false
    } else {
        setText(text)
        isVisible = true
    }
}
