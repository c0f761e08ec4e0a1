/*
 * Native-backed ZoomToTiltRelation that can only be built from an existing native pointer.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

internal class ZoomToTiltRelationImpl internal constructor(nativePtr: Long) : NativeObject(nativePtr),
    ZoomToTiltRelation {

    override external fun zoomToTilt(zoom: StyleZoom): Tilt

    companion object {
    }
}
