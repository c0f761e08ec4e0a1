package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

/**
 * This [Executor] runs a task immediately when called on the UI thread,
 * otherwise posts it to the UI thread.
 */
internal object DirectUiThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(r: Runnable) {
        // Threads are compared directly. On the main thread the task runs before execute returns;
        // from any other thread it runs later, in queue order.
        if (handler.looper.thread != Thread.currentThread()) {
            handler.post(r)
        } else {
            r.run()
        }
    }
}
