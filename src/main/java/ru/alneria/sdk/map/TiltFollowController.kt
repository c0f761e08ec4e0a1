/*
 * Follow controller backed by native code. The no-argument _constructor call supplies its native
 * handle. Tilt and animation duration are then set through native methods.
 */
package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.Duration

class TiltFollowController(nativePtr: Long) : FollowController(nativePtr) {

    external fun setTilt(tilt: Tilt)
    
    external fun setAnimationDuration(duration: Duration)
    
    companion object {
        @JvmStatic
        private external fun _constructor(): Long

    }
    constructor() :
        this(
            _constructor())
}
