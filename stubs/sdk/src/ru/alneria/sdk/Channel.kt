// Stand-in for the SDK's missing channel and future types: a channel delivers values to its connections, a future completes once.
package ru.alneria.sdk

import java.util.concurrent.Executor

/**
 * Overloads without an executor pass defaultExecutor. onResult and onError both go through
 * onComplete with an empty callback for the other outcome, and DirectExecutor runs each command on
 * the calling thread.
 */
interface Channel<T> {
    fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable
    fun connect(callback: (T) -> Unit): AutoCloseable = connect(defaultExecutor, callback)
}

interface StatefulChannel<T> : Channel<T> {
    val value: T
}

interface MutableChannel<T> : Channel<T> {
    fun send(value: T)
}

interface MutableStatefulChannel<T> : StatefulChannel<T> {
    override var value: T
}

fun <T> MutableChannel(): MutableChannel<T> = MutableChannelImpl()

fun <T> MutableStatefulChannel(initialValue: T): MutableStatefulChannel<T> = MutableStatefulChannelImpl(initialValue)

interface Future<T> : AutoCloseable {
    fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit)
    fun onComplete(resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) = onComplete(defaultExecutor, resultCallback, errorCallback)
    fun onResult(executor: Executor, callback: (T) -> Unit) = onComplete(executor, callback) {}
    fun onResult(callback: (T) -> Unit) = onResult(defaultExecutor, callback)
    fun onError(executor: Executor, callback: (Exception) -> Unit) = onComplete(executor, {}, callback)
    fun onError(callback: (Exception) -> Unit) = onError(defaultExecutor, callback)
}

internal class FutureListener<T>(val executor: Executor, val resultCallback: (T) -> Unit, val errorCallback: (Exception) -> Unit)

object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}

class NativeException(message: String) : Exception(message)
