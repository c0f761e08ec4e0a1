/*
 * A map object source backed by native code that supplies the my-location map object. How
 * direction is shown is set at construction and can be changed later with setDirectionBehaviour.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

class MyLocationMapObjectSource : Source {
    constructor(nativePtr: NativePtr) : super(nativePtr)

    constructor(context: Context, directionBehaviour: MyLocationDirectionBehaviour) : this(_constructor(context, directionBehaviour))
    /**
     * Same as the two-argument form, but also passes a MyLocationController to the native
     * constructor.
     */
    constructor(context: Context, directionBehaviour: MyLocationDirectionBehaviour, controller: MyLocationController) : this(_constructor(context, directionBehaviour, controller))

    /**
     * Read from native code on every access.
     */
    val item : MyLocationMapObject
        get() = _item()

    private external fun _item() : MyLocationMapObject

    external fun setDirectionBehaviour(directionBehaviour : MyLocationDirectionBehaviour)

    companion object {
        @JvmStatic
        private external fun _constructor(context: Context, directionBehaviour: MyLocationDirectionBehaviour): NativePtr

        @JvmStatic
        private external fun _constructor(context: Context, directionBehaviour: MyLocationDirectionBehaviour, controller: MyLocationController): NativePtr
    }
}
