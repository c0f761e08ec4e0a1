/*
 * Binds an optional drawable resource to an image view, clearing and hiding it when absent.
 */
package ru.alneria.sdk.ui

import android.widget.ImageView
import androidx.core.view.isVisible

internal fun ImageView.setResourceAndVisibility(resourceId: Int?) {
    if (resourceId != null) {
        setImageResource(resourceId)
        isVisible = true
    } else {
        setImageBitmap(null)
        isVisible = false
    }
}
