/*
 * Wraps a native event holding a MapScalingDirection. The secondary constructor creates the native
 * object, and direction reads it back natively on each access.
 */
package ru.alneria.sdk.map

internal class MapScalingBeginEvent internal constructor(
    nativePtr: NativePtr
) : Event(nativePtr) {
    val direction: MapScalingDirection
        get() = _direction()

    internal constructor(inDirection: MapScalingDirection) : this(
        _constructor(inDirection)
    )

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapScalingDirection): NativePtr
    }

    private external fun _direction(): MapScalingDirection
}
