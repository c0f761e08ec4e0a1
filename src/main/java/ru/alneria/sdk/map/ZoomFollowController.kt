/*
 * Kotlin wrapper over a native FollowController subclass, built from a Map through the private
 * _constructor, whose external methods set the current zoom, the allowed zoom range and the
 * animation duration.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Контроллер слежения за зумом камеры.
 */
public class ZoomFollowController internal constructor(nativePtr: Long) : FollowController(nativePtr) {

    /**
     * Passes the native pointer returned by _constructor to the internal constructor.
     */
    public constructor(map: Map) : this(_constructor(map))

    /**
     * Изменение текущего зума.
     */
    @Suppress("FunctionName")
    public external fun setZoom(zoom: Zoom)

    /**
     * Установка диапазона зума.
     */
    @Suppress("FunctionName")
    public external fun setZoomRange(minZoom: Zoom, maxZoom: Zoom)

    /**
     * Установка продолжительности анимации.
     */
    @Suppress("FunctionName")
    public external fun setAnimationDuration(duration: Duration)

    public companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
