/*
 * Kotlin handle to a native zoom-button model, built from a Map; external methods read each
 * button's enabled state and report presses.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class ZoomControlModel internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    public constructor(map: Map) : this(_constructor(map))

    @Suppress("FunctionName")
    public external fun isEnabled(button: ZoomControlButton): StatefulChannel<Boolean>

    @Suppress("FunctionName")
    public external fun setPressed(button: ZoomControlButton, value: Boolean)

    public companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
