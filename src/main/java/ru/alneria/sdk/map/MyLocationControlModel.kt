/*
 * Wraps a native object that drives the my-location button. It exposes whether the button is
 * enabled and the camera follow state, each as a current value and as a stateful channel, and
 * passes clicks to native code through onClicked. Every property calls a private external function
 * on each access.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class MyLocationControlModel : NativeObject {
    constructor(nativePtr: NativePtr) : super(nativePtr)

    /**
     * @param transitionType Тип анимации перемещения камеры
     */
    constructor(map: Map, transitionType: TransitionType = TransitionType.SMOOTH) : this(
        _constructor(map, transitionType)
    )

    val isEnabledChannel: StatefulChannel<Boolean>
        get() = _isEnabledChannel()

    val isEnabled: Boolean
        get() = _isEnabled()

    val followStateChannel: StatefulChannel<CameraFollowState>
        get() = _followStateChannel()

    val followState : CameraFollowState
        get() = _followState()

    private external fun _followState(): CameraFollowState

    private external fun _followStateChannel(): StatefulChannel<CameraFollowState>

    private external fun _isEnabled(): Boolean

    private external fun _isEnabledChannel(): StatefulChannel<Boolean>

    external fun onClicked()

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map, transitionType: TransitionType): NativePtr
    }
}
