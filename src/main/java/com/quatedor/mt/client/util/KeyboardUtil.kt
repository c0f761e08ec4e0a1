/*
 * Keeps a content view clear of the on-screen keyboard by padding its bottom whenever the window's
 * visible frame ends above the screen bottom. A global layout listener on the activity's decor
 * view does the work. It is registered at construction; enable removes and re-adds it, and disable
 * removes it.
 */
package com.quatedor.mt.client.util

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

class KeyboardUtil(act: Activity, private val contentView: View, dp: Int) {

    private lateinit var decorView: View
    private var onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        // heightDiff is how far the visible frame's bottom sits above the full display height; for
        // example, a 2000 px display with the frame ending at 1200 gives 800.
        val heightDiff = decorView.context.resources.displayMetrics.heightPixels - r.bottom
        if (heightDiff != 0) {
            // The bottom padding is the keyboard gap plus 27 times dp, so heightDiff 800 with dp 3
            // gives 881.
            if (contentView.paddingBottom != heightDiff) {
                //we add a small padding on bottom of the window
                contentView.setPadding(0, 0, 0, heightDiff + dp * 27)
            }
        } else if (contentView.paddingBottom != 0) {
            // Both branches set left, top and right padding to zero, replacing any the view had.
            contentView.setPadding(0, 0, 0, 0)
        }
    }


    init {
        decorView = act.window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.viewTreeObserver
                .addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * Removing first means enable never leaves the listener registered twice, even right after
     * construction.
     */
    fun enable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.viewTreeObserver
                .removeOnGlobalLayoutListener(onGlobalLayoutListener)
            decorView.viewTreeObserver
                .addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    fun disable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.viewTreeObserver
                .removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    companion object
}
