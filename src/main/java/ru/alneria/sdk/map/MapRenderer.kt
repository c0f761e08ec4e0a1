/*
 * Kotlin handle to a native map renderer, obtained from a Map through create. Each property calls
 * its private native getter on every read, so no value is cached on this side. Waiting for loading
 * or rendering, and taking a snapshot, each return a Future for the result.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

internal class MapRenderer internal constructor(
    nativePtr: NativePtr
) : NativeObject(nativePtr) {
    val maxFps: Fps
        get() = _maxFps()

    val powerSavingMaxFps: Fps
        get() = _powerSavingMaxFps()

    val fpsChannel: StatefulChannel<Fps>
        get() = _fpsChannel()

    val fps: Fps
        get() = _fps()

    external fun waitForLoading(): Future<Boolean>

    external fun takeSnapshot(copyrightAlign: Alignment): Future<ImageData>

    external fun waitForRendering(): Future<Boolean>

    external fun setMaxFps(maxFps: Fps?, powerSavingMaxFps: Fps?)

    companion object {
        @JvmStatic
        external fun create(map: Map): MapRenderer
    }

    private external fun _maxFps(): Fps

    private external fun _powerSavingMaxFps(): Fps

    private external fun _fpsChannel(): StatefulChannel<Fps>

    private external fun _fps(): Fps
}
