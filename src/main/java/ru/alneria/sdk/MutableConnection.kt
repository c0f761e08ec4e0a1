/*
 * Pairs one executor with one callback for a channel. Each value is handed to the executor, and
 * closing detaches the connection from its channel.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableConnection<T> internal constructor(
    private val channel: MutableChannelImpl<T>,
    private val executor: Executor,
    private val callback: (T) -> Unit
) : AutoCloseable {
    fun addValue(value: T) {
        executor.execute {
            callback(value)
        }
    }

    override fun close() {
        channel.disconnect(this)
    }
}
