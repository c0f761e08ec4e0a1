package com.quatedor.mt.client.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on a click only when delayTime ms have passed since the last one it
 * passed on. Written in Java so that Kotlin subclasses may take the view as View or View?.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private final long delayTime;
    private long lastClickTime = 0L;

    public DebouncedOnClickListener(long delayTime) {
        this.delayTime = delayTime;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < delayTime) return;
        lastClickTime = now;
        onDebouncedClick(v);
    }
}
