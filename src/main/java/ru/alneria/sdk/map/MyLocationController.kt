/*
 * Wraps an existing native pointer; it has no other constructor.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

class MyLocationController : NativeObject {
    constructor(nativePtr: NativePtr) : super(nativePtr)

    companion object
}
