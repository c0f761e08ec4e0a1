/*
 * Broadcasts each sent value to every connected callback, each run on the executor given at
 * connect. Connect, disconnect and send share one lock, and a connection removes itself through
 * disconnect when closed.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableChannelImpl<T> : MutableChannel<T> {
    private val connections = ArrayList<MutableConnection<T>>(0)

    override fun connect(callback: (T) -> Unit): AutoCloseable {
        return super.connect(callback)
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableConnection(this, executor, callback)
        connections.add(connection)

        return connection
    }

    @Synchronized
    fun disconnect(connection: MutableConnection<T>) {
        connections.remove(connection)
    }

    @Synchronized
    override fun send(value: T) {
        // A copy is iterated so a callback that closes its connection on a same-thread executor
        // cannot change the list mid-loop.
        connections.toList().forEach {
            it.addValue(value)
        }
    }
}
