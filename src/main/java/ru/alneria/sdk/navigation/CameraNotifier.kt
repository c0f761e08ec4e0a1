/*
 * Kotlin handle to a native camera notifier built for a navigation Model; the secondary
 * constructor gets a native pointer from _constructor. Both properties fetch from native code on
 * each read: the current camera progress, or a channel of its updates.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class CameraNotifier(nativePtr: Long) : NativeObject(nativePtr) {
    public constructor(model: Model) : this(_constructor(model))

    public val cameraProgressChannel: StatefulChannel<CameraProgressInfo>
        get() = _cameraProgressChannel()

    public val cameraProgress: CameraProgressInfo
        get() = _cameraProgress()

    @Suppress("FunctionName")
    private external fun _cameraProgressChannel(): StatefulChannel<CameraProgressInfo>

    @Suppress("FunctionName")
    private external fun _cameraProgress(): CameraProgressInfo

    public companion object {
        @JvmStatic
        @Suppress("FunctionName")
        private external fun _constructor(model: Model): Long
    }
}
