/*
 * Wraps a native event holding a MapRotationDirection. The secondary constructor creates the
 * native object, and direction reads it back natively on each access.
 */
package ru.alneria.sdk.map

internal class MapRotationBeginEvent internal constructor(
    nativePtr: NativePtr
) : Event(nativePtr) {
    val direction: MapRotationDirection
        get() = _direction()

    internal constructor(inDirection: MapRotationDirection) : this(
        _constructor(inDirection)
    )

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapRotationDirection): NativePtr
    }

    private external fun _direction(): MapRotationDirection
}
