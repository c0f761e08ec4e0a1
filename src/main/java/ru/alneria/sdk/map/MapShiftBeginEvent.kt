/*
 * Wraps a native event holding a MapShiftDirection. The secondary constructor creates the native
 * object, and direction reads it back natively on every access.
 */
package ru.alneria.sdk.map

internal class MapShiftBeginEvent internal constructor(
    nativePtr: NativePtr
) : Event(nativePtr) {
    val direction: MapShiftDirection
        get() = _direction()

    internal constructor(inDirection: MapShiftDirection) : this(
        _constructor(inDirection)
    )

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapShiftDirection): NativePtr
    }

    private external fun _direction(): MapShiftDirection
}
