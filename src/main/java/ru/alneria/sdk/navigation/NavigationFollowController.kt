/*
 * Wraps a native follow controller, reached through NavigationManager.mapFollowController, that
 * turns map following on or off and gets or sets its return delay natively.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

class NavigationFollowController internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    external fun setFollow(follow: Boolean)
    private external fun _followReturnDelay(): Duration

    private external fun _setFollowReturnDelay(delay: Duration)

    var followReturnDelay: Duration
        get() = _followReturnDelay()
        set(value) = _setFollowReturnDelay(value)

    companion object;
}
