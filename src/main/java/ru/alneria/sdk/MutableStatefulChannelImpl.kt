/*
 * Holds a current value and pushes each change to connected callbacks through their executors. A
 * new connection receives the current value at once. Setting a value equal to the current one
 * notifies nobody.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableStatefulChannelImpl<T>(initialValue: T) : MutableStatefulChannel<T> {
    override var value: T = initialValue
        @Synchronized get
        @Synchronized set(newValue) {
            if (field == newValue) {
                return
            }

            field = newValue
            // A copy is iterated so a callback closing its connection during same-thread delivery
            // cannot alter the list being walked.
            connections.toList().forEach {
                it.addValue(newValue)
            }
        }

    private val connections = ArrayList<MutableStatefulConnection<T>>(0)

    override fun connect(callback: (T) -> Unit): AutoCloseable {
        return super.connect(callback)
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableStatefulConnection(this, executor, callback)
        connections.add(connection)
        // This runs under the same lock as set, so the initial value is queued before any later
        // change reaches this connection.
        connection.addValue(value)

        return connection
    }

    @Synchronized
    fun disconnect(connection: MutableStatefulConnection<T>) {
        connections.remove(connection)
    }
}
