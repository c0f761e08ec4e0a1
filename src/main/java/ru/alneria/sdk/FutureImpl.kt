/*
 * Holds the outcome of a native operation referenced by nativePtr and hands it to callbacks on
 * executors the caller picks. It completes through setValue or setError, which call dispose on the
 * handle and schedule every callback waiting in listeners. Callbacks registered after completion
 * are scheduled at once. All state is guarded by the instance monitor. Each scheduled task
 * re-locks and rechecks status, so close, which marks the future CANCELED, suppresses callbacks
 * that have not yet run.
 */
package ru.alneria.sdk

import androidx.annotation.Keep

import java.util.concurrent.Executor

@Keep
internal class FutureImpl<T> internal constructor(private val nativePtr: Long) : Future<T> {
    private var _value: T? = null
    private var error: Exception? = null
    private val listeners: MutableList<FutureListener<T>> = ArrayList()
    private var status: Status = Status.RUNNING

    @Synchronized
    override fun onComplete(
        executor: Executor,
        resultCallback: (T) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        when (status) {
            Status.READY -> executor.execute {
                synchronized(this) {
                    // Checked again inside the task because close may cancel between scheduling
                    // and execution.
                    if (status != Status.CANCELED)
                        resultCallback(_value as T)
                }
            }

            Status.ERROR -> executor.execute {
                synchronized(this) {
                    if (status != Status.CANCELED)
                        errorCallback(error!!)
                }
            }

            // Still pending, so the executor and callbacks wait here until setValue or setError
            // schedules them.
            Status.RUNNING -> listeners.add(
                FutureListener(
                    executor,
                    resultCallback,
                    errorCallback
                )
            )

            // Canceled futures drop new registrations silently.
            Status.CANCELED -> {}
        }
    }

    @Synchronized
    fun setValue(value: T) {
        // After close, late results are ignored.
        if (status == Status.CANCELED) return
        assert(status == Status.RUNNING)

        disposeNative()

        _value = value
        status = Status.READY

        listeners.forEach { l ->
            l.executor.execute {
                synchronized(this) {
                    if (status != Status.CANCELED)
                        l.resultCallback(_value as T)
                }
            }
        }
    }

    @Synchronized
    fun setError(error: Exception) {
        if (status == Status.CANCELED) return
        assert(status == Status.RUNNING)

        disposeNative()

        this.error = error
        status = Status.ERROR

        listeners.forEach { l ->
            l.executor.execute {
                synchronized(this) {
                    if (status != Status.CANCELED)
                        l.errorCallback(this.error!!)
                }
            }
        }
    }

    @Synchronized
    private fun setNativeException(message: String) {
        setError(NativeException(message))
    }

    @Synchronized
    override fun close() {
        // Only a running future still holds the native handle; completion has already disposed it.
        if (status == Status.RUNNING) disposeNative()

        error = null
        _value = null
        status = Status.CANCELED
    }

    private fun disposeNative() {
        dispose(nativePtr)
    }

    enum class Status {
        RUNNING,
        READY,
        ERROR,
        CANCELED
    }

    companion object {
        @JvmStatic
        external fun dispose(nativePtr: Long)
    }
}
