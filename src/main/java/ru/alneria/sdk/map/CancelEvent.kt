/*
 * Its public no-argument constructor creates the native event and passes that handle to Event.
 */
package ru.alneria.sdk.map

/** Cancellation event. */
public class CancelEvent internal constructor(nativePtr: NativeHandle) : Event(nativePtr) {

    internal companion object {
        @JvmStatic
        private external fun _constructor(): NativeHandle
    }

    public constructor(): this(_constructor())
}
