// Stand-in for the SDK's missing runtime types (SDK context, native proxies, cleanup references, logging enums).
package ru.alneria.sdk

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.Collections

/** The SDK context that DGis.initialize returns. */
class Context(nativePtr: Long) : NativeObject(nativePtr)

class SystemMemoryManager(nativePtr: Long) : NativeObject(nativePtr) {
    external fun reduceMemoryUsage()
}

/** A Kotlin object the native side calls into, keyed by its native id. */
open class NativeProxy(private val nativeId: Long)

interface Cleanable {
    fun clean()
}

internal class CleanableRefList {
    private val refs = Collections.synchronizedSet(HashSet<CleanableRef>())
    fun add(ref: CleanableRef) = refs.add(ref)
    fun remove(ref: CleanableRef) = refs.remove(ref)
}

/** Runs its action once: on clean(), or when the object is collected (via the Cleaner's queue). */
internal class CleanableRef(obj: Any, queue: ReferenceQueue<Any>, private val action: () -> Unit, private val list: CleanableRefList) :
    PhantomReference<Any>(obj, queue), Cleanable {
    init { list.add(this) }
    override fun clean() {
        if (list.remove(this)) action()
    }
}

enum class LogLevel(val value: Int) {
    VERBOSE(0), INFO(1), WARNING(2), ERROR(3), OFF(4);

    fun toChar(): Char = name[0]

    fun toAndroid(): Int = when (this) {
        VERBOSE -> android.util.Log.VERBOSE
        INFO -> android.util.Log.INFO
        WARNING -> android.util.Log.WARN
        else -> android.util.Log.ERROR
    }
}

interface LogSink {
    fun write(message: LogMessage)
}

enum class PersonalDataCollectionConsent { GRANTED, REVOKED }

enum class WeekDay { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }
