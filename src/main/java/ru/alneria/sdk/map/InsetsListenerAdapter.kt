/*
 * Wraps a Kotlin function as an AndroidX OnApplyWindowInsetsListener, so each insets dispatch
 * calls the function and returns the insets it produces.
 */
package ru.alneria.sdk.map

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class InsetsListenerAdapter(
    private val function: (view: View, insets: WindowInsetsCompat) -> WindowInsetsCompat
): OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return function(view, insets)
    }
}
