/*
 * Wraps a native handle stored as a Long. Equality and hashing come from a native value lookup.
 * Each instance registers a cleanup with the shared cleaner that calls the native close on the
 * handle. The lateinit cleaner must be set through initCleaner before any instance is built.
 */
package ru.alneria.sdk

open class NativeObject(nativePtr: Long) : AutoCloseable {
    private var nativePtr: Long = nativePtr

    val isValid: Boolean
        get() = nativePtr != 0L

    /**
     * The lambda captures the constructor parameter, not the field, so zeroing the field in close
     * still lets cleanup release the original handle.
     */
    private val cleanup: Cleanable = cleaner.register(this) { Companion.close(nativePtr) }

    internal fun cloneNativePtr(): Long {
        return clone(nativePtr)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) {
            return false
        }

        // Two wrappers are equal when the native lookup yields the same value, even if their
        // handles differ.
        val left = getValue(nativePtr)
        val right = getValue((other as NativeObject).nativePtr)

        return left == right
    }

    override fun hashCode(): Int {
        return getValue(nativePtr).hashCode()
    }

    override fun close() {
        synchronized(this) {
            // Zero makes isValid report false.
            nativePtr = 0
        }

        cleanup.clean()
    }

    companion object {
        @JvmStatic
        private external fun getValue(nativePtr: Long): Long

        @JvmStatic
        private external fun clone(nativePtr: Long): Long

        @JvmStatic
        internal external fun close(nativePtr: Long)

        private lateinit var cleaner: Cleaner

        @JvmStatic
        private fun initCleaner() {
            cleaner = Cleaner()
        }
    }
}
