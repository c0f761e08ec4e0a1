/*
 * Traffic source backed by native code. The secondary constructor gets a native handle for the
 * given Context and passes it on to the primary constructor.
 */
package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.Context

class TrafficSource(nativePtr: Long) : Source(nativePtr) {

    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long

    }
    constructor(context: Context) :
        this(
            _constructor(context))
}
