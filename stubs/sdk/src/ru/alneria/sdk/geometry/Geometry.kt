// Stand-in for the SDK engine's missing geometry base type (a handle to an engine-side geometry).
package ru.alneria.sdk.geometry

import ru.alneria.sdk.NativeObject

open class Geometry(nativePtr: Long) : NativeObject(nativePtr)
