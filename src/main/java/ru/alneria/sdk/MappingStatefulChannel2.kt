/*
 * Combines two stateful channels into one whose value is transform applied to both current values.
 * A change on either source re-runs transform with the other source's current value and passes the
 * result to the callback.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MappingStatefulChannel2<T1, T2, R>(
    val source1: StatefulChannel<T1>,
    val source2: StatefulChannel<T2>,
    val transform: (T1, T2) -> R,
) : StatefulChannel<R> {
    override fun connect(callback: (R) -> Unit): AutoCloseable {
        return super.connect(callback)
    }

    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        val conn1 = source1.connect(executor) { value ->
            callback(transform(value, source2.value))
        }

        val conn2 = source2.connect(executor) { value ->
            callback(transform(source1.value, value))
        }

        // Closing the returned handle closes both source connections, the first one then the
        // second.
        return object : AutoCloseable {
            override fun close() {
                conn1.close()
                conn2.close()
            }
        }
    }

    override val value: R
        get() = transform(source1.value, source2.value)
}
