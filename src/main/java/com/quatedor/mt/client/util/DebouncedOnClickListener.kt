package com.quatedor.mt.client.util

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes on a click only when delayTime ms have passed since the last one it
 * passed on.
 */
abstract class DebouncedOnClickListener(private val delayTime: Long) : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onDebouncedClick(v: View)

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < delayTime) return
        lastClickTime = now
        onDebouncedClick(v)
    }
}
