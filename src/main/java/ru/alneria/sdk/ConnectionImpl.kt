/*
 * Passes channel values to a callback on an executor; close sets a flag that each queued task
 * checks before running, so pending values are dropped.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

internal class ConnectionImpl<T>(private val channel: ChannelImpl<T>, private val executor: Executor, private val callback: (T) -> Unit) : AutoCloseable {
  private val canceled = AtomicBoolean(false)

  fun addValue(value: T) {
    executor.execute {
      if (!canceled.get()) {
        callback(value)
      }
    }
  }

  override fun close() {
    canceled.set(true)
    channel.disconnect(this)
  }

}
