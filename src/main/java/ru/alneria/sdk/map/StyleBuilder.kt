/*
 * Wraps a native style builder. The secondary constructor asks native code for a handle made from
 * a Context and passes it to the primary constructor. The built-in default style and styles loaded
 * from a File both come back as Future results.
 */
package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.Context
import ru.alneria.sdk.File
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

class StyleBuilder(nativePtr: Long) : NativeObject(nativePtr) {

    external fun getDefaultStyle(): Future<Style>
    
    /**
     * Returns a StyleBuilder, so attribute calls can be chained.
     */
    external fun setStyleAttribute(name: String, value: AttributeValue): StyleBuilder
    
    external fun loadStyle(file: File): Future<Style>
    
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long

    }
    constructor(context: Context) :
        this(
            _constructor(context))
}
