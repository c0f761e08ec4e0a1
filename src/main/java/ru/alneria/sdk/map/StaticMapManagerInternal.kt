/*
 * Wraps a native static map generator. The Context constructor gets a native pointer from
 * _constructor and passes it to NativeObject, and generate hands the options to native code,
 * returning a Future of image data.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

/**
 * Internal class for creation static map.
 */
class StaticMapManagerInternal : NativeObject {
    /**
     * @ignore
     */
    constructor(nativePtr: Long) : super(nativePtr)

    /**
     * @ignore
     */
    constructor(context: Context) : this(_constructor(context))

    /**
     * @ignore
     */
    external fun generate(options: StaticMapOptionsInternal): Future<ImageData>

    /**
     * @ignore
     */
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }

}
