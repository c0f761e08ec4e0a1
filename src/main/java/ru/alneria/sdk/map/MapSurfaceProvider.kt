/*
 * Native handle, fetched for a Map through get, that manages the render target. It covers setting
 * an on-screen surface, setting an offscreen surface of a given size, resizing, toggling activity,
 * and destroying the surface either directly or through a Future.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

internal class MapSurfaceProvider internal constructor(
    nativePtr: NativePtr
) : NativeObject(nativePtr) {
    external fun setActive(active: Boolean)

    external fun resizeSurface(size: ScreenSize)

    external fun setOffscreenSurface(size: ScreenSize)

    /**
     * Sets the surface used as render target.
     */
    external fun setSurface(envAndSurface: Any, size: ScreenSize)

    external fun destroySurface()

    external fun destroySurfaceAsync(): Future<Unit>

    companion object {
        @JvmStatic
        external fun get(map: Map): MapSurfaceProvider
    }
}
