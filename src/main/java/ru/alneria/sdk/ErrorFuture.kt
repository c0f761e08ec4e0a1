/*
 * A Future that already holds an error: onComplete hands that error to errorCallback on the given
 * executor, and resultCallback is never called. close suppresses delivery at both checks below.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

internal class ErrorFuture<T>(private val error: Exception) : Future<T> {
  private var canceled = AtomicBoolean(false)

  // Created from native code with the message of the native error.
  private constructor(nativeExceptionMessage: String) : this(NativeException(nativeExceptionMessage))

  override fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
    if (canceled.get()) {
      return
    }
    executor.execute {
      // Checked again because close may run after scheduling but before the task executes.
      if (canceled.get()) {
        return@execute
      }
      errorCallback(error)
    }
  }

  override fun close() {
    canceled.set(true)
  }

}
