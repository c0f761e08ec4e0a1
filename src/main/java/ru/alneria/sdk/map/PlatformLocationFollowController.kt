/*
 * A follow controller bound to a map at construction, whose camera animation duration is set
 * through native code.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

class PlatformLocationFollowController : FollowController {
    constructor(nativePtr: NativePtr) : super(nativePtr)

    constructor(map: Map) : this(_constructor(map))

    external fun setAnimationDuration(duration: Duration)

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): NativePtr
    }
}
