/*
 * Exposes a map circle backed by a native object: construction sends CircleOptions to native code
 * and passes the returned handle to SimpleMapObject, and each property reads and writes native
 * state through a paired external getter and setter, so Kotlin keeps no copy of position, radius
 * or colors.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

/** Circle on map. */
public class Circle internal constructor(nativePtr: NativeHandle) : SimpleMapObject(nativePtr) {

    internal companion object {

        @JvmStatic
        private external fun _constructor(
            options: CircleOptions,
        ): NativeHandle
    }

    /**
     * The options object is not kept on the Kotlin side; later changes go through the properties
     * below.
     */
    public constructor(options: CircleOptions): this(_constructor(options))

    /** Coordinate of circle center. */
    public var position: GeoPoint
        get() = _position()
        set(value) { _setPosition(value) }

    /** Radius of the circle in meters. */
    public var radius: Meter
        get() = _radius()
        set(value) { _setRadius(value) }

    /** Circle fill color. */
    public var color: Color
        get() = _color()
        set(value) { _setColor(value) }

    /** Circle border line width in logical pixels. */
    public var strokeWidth: LogicalPixel
        get() = _strokeWidth()
        set(value) { _setStrokeWidth(value) }

    /** Circle border color. */
    public var strokeColor: Color
        get() = _strokeColor()
        set(value) { _setStrokeColor(value) }

    /**
     * These native accessors act on the object behind this instance's native handle.
     */
    private external fun _position(): GeoPoint

    private external fun _setPosition(newPosition: GeoPoint)

    private external fun _radius(): Meter

    private external fun _setRadius(newRadius: Meter)

    private external fun _color(): Color

    private external fun _setColor(newColor: Color)

    private external fun _strokeWidth(): LogicalPixel

    private external fun _setStrokeWidth(newWidth: LogicalPixel)

    private external fun _strokeColor(): Color

    private external fun _setStrokeColor(newColor: Color)

}
