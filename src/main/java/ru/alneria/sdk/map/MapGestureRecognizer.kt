/*
 * Binds a native gesture recognizer built for a map. Touch points go in through addTouchPoint and
 * are processed by processTouchEvent at a timestamp, with cancel and PPI updates as extra inputs.
 * Results come out through channels for drag begin, move and end, tap and long touch. Every
 * property read fetches its channel or the gesture manager from native code again.
 */
package ru.alneria.sdk.map

import kotlin.Unit
import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject

public class MapGestureRecognizer(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Creates the native object from the map and passes its pointer to NativeObject.
     */
    public constructor(map: Map) : this(_constructor(map))

    public external fun addTouchPoint(
        id: Int,
        state: Int,
        x: Float,
        y: Float,
    ): Unit

    public external fun cancel(): Unit

    public external fun onDevicePpiChanged(devicePpi: DevicePpi): Unit

    public external fun processTouchEvent(timestamp: Long): Boolean

    public val dragBegin: Channel<DragBeginData>
        get() = _dragBegin()

    public val dragEnd: Channel<Unit>
        get() = _dragEnd()

    public val dragMove: Channel<ScreenPoint>
        get() = _dragMove()

    public val tap: Channel<ScreenPoint>
        get() = _tap()

    public val longTouch: Channel<ScreenPoint>
        get() = _longTouch()

    public val gestureManager: GestureManager
        get() = _gestureManager()

    private external fun _dragBegin(): Channel<DragBeginData>

    private external fun _dragEnd(): Channel<Unit>

    private external fun _dragMove(): Channel<ScreenPoint>

    private external fun _gestureManager(): GestureManager

    private external fun _longTouch(): Channel<ScreenPoint>

    private external fun _tap(): Channel<ScreenPoint>

    public companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
