/*
 * A click listener base that gives a short vibration once the debouncing superclass lets a click
 * through, then hands the view to onVibratingClick, which subclasses implement.
 */
package com.quatedor.mt.client.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View

/**
 * 500, passed to DebouncedOnClickListener as a Long.
 */
private const val CLICK_DELAY = 500

private const val VIBRATION_TIME = 50L

/**
 * A debounced click that also gives a short vibration before onVibratingClick runs.
 */
abstract class DebouncingAndVibrateOnClickListener : DebouncedOnClickListener(CLICK_DELAY.toLong()) {
    abstract fun onVibratingClick(v: View)

    override fun onDebouncedClick(v: View) {
        // If no vibrator service is returned, the vibration is skipped but onVibratingClick still
        // runs.
        val vibrator = v.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATION_TIME, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            // Below API 26 the older vibrate(long) call takes the duration in milliseconds.
            @Suppress("DEPRECATION")
            vibrator?.vibrate(VIBRATION_TIME)
        }
        onVibratingClick(v)
    }
}
