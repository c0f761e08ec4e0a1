package ru.alneria.sdk.map

/**
 * Событие, отправляемое при начале прямого контроля карты
 *
 */
public class DirectMapControlBeginEvent public constructor(nativePtr: Long) : Event(nativePtr) {

    /**
     * Allocates the native event and wraps the returned pointer.
     */
    public constructor() : this(_constructor()
    )

    /**
     * Holds the native allocator used by the no-argument constructor.
     */
    internal companion object {
        @JvmStatic
        private external fun _constructor(
        ): Long
    }

}
