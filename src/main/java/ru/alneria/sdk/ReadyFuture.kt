/*
 * Models a future that already holds its value. Completion callbacks receive the result through
 * the given executor, and the error callback is never called. Closing sets a cancel flag that
 * stops callbacks from being queued and, because the flag is checked again inside the task, from
 * running.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ReadyFuture<T>(private val value: T) : Future<T> {
    private val canceled = AtomicBoolean(false)

    override fun onComplete(resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
        super.onComplete(resultCallback, errorCallback)
    }

    override fun onError(executor: Executor, callback: (Exception) -> Unit) {
        super.onError(executor, callback)
    }

    override fun onError(callback: (Exception) -> Unit) {
        super.onError(callback)
    }

    override fun onResult(executor: Executor, callback: (T) -> Unit) {
        super.onResult(executor, callback)
    }

    override fun onResult(callback: (T) -> Unit) {
        super.onResult(callback)
    }

    override fun onComplete(
        executor: Executor,
        resultCallback: (T) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        if (canceled.get()) {
            return
        }

        executor.execute {
            // Re-checked here so a close between queuing and execution still suppresses the
            // callback.
            if (canceled.get()) {
                return@execute
            }

            resultCallback(value)
        }
    }

    override fun close() {
        canceled.set(true)
    }
}
