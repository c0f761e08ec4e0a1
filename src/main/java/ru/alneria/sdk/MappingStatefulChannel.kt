/*
 * Maps a StatefulChannel the same way as a plain channel. value is not cached, so each read calls
 * transform again on the source's current value.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MappingStatefulChannel<T, R>(val source: StatefulChannel<T>, val transform: (T) -> R) : StatefulChannel<R> {
    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        return source.connect(executor) { callback(transform(it)) }
    }

    override val value: R get() = transform(source.value)
}
