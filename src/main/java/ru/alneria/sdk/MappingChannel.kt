/*
 * Turns a Channel<T> into a Channel<R> by applying transform to each delivered value. The source's
 * subscription handle is returned unchanged.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MappingChannel<T, R>(val source: Channel<T>, val transform: (T) -> R) : Channel<R> {
    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        return source.connect(executor) { callback(transform(it)) }
    }
}
