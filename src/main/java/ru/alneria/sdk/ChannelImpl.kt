/*
 * Fans values out to subscribers of a channel backed by a native pointer. connect wraps each
 * callback and executor in a ConnectionImpl, and addValue hands each value to every current
 * connection. The native side is connected when the first subscriber arrives and disconnected when
 * the last one leaves, with all of this synchronized on the instance. The native pointer is
 * released on finalization.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

/**
 * Основной класс канала, дополняющий [Channel] функциями добавления значений.
 */
open class ChannelImpl<T>(private val nativePtr: Long) : Channel<T> {
    private val connections = ArrayList<ConnectionImpl<T>>()

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = ConnectionImpl(this, executor, callback)
        connections.add(connection)
        // Only the step from zero to one connection connects natively; later subscribers share
        // that link.
        if (connections.size == 1) connectNative()
        return connection
    }

    @Synchronized
    internal fun disconnect(connection: ConnectionImpl<T>) {
        // remove returns false for a connection already removed, so closing it twice cannot
        // disconnect natively a second time.
        if (connections.remove(connection) && connections.isEmpty()) {
            disconnectNative()
        }
    }

    @Synchronized
    fun isConnected() = connections.isNotEmpty()

    @Synchronized
    open fun addValue(value: T) {
        for (connection in connections) {
            connection.addValue(value)
        }
    }

    /**
     * Runs when the object is garbage collected and passes the native pointer to dispose.
     */
    protected fun finalize() {
        dispose(nativePtr)
    }

    private external fun connectNative()
    private external fun disconnectNative()

    companion object {
        @JvmStatic
        external fun dispose(nativePtr: Long)
    }
}
