/*
 * Wraps a native event with no fields; the no-argument constructor creates its native object.
 */
package ru.alneria.sdk.map

internal class MapRotationEndEvent internal constructor(
    nativePtr: NativePtr
) : Event(nativePtr) {
    internal constructor() : this(
        _constructor()
    )

    companion object {
        @JvmStatic
        private external fun _constructor(): NativePtr
    }
}
