/*
 * A map object drawn as filled contours with an outline. It is created from PolygonOptions or
 * wraps an existing native pointer. Its contours, fill color, stroke width and stroke color are
 * each read and written by private external calls on every access, so the values come from native
 * code rather than from fields.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

class Polygon : SimpleMapObject {
    constructor(nativePtr: NativePtr) : super(nativePtr)

    constructor(options: PolygonOptions) : this(_constructor(options))

    /**
     * Контуры полигона [[ru.alneria.sdk.coordinates.GeoPoint]].
     */
    var contours: List<List<GeoPoint>>
        get() = _contours()
        set(value) = _setContours(value)

    /**
     * Цвет основной заливки.
     */
    var color: Color
        get() = _color()
        set(value) = _setColor(value)

    /**
     * Ширина обводки полигона.
     */
    var strokeWidth: LogicalPixel
        get() = _strokeWidth()
        set(value) = _setStrokeWidth(value)

    /**
     * Цвет обводки полигона.
     */
    var strokeColor: Color
        get() = _strokeColor()
        set(value) = _setStrokeColor(value)

    private external fun _color(): Color

    /**
     * The outer list holds one contour per entry, and each inner list holds that contour's points.
     */
    private external fun _contours(): List<List<GeoPoint>>

    private external fun _setColor(color: Color)

    private external fun _setContours(contours: List<List<GeoPoint>>)

    private external fun _setStrokeColor(color: Color)

    private external fun _setStrokeWidth(width: LogicalPixel)

    private external fun _strokeColor(): Color

    private external fun _strokeWidth(): LogicalPixel

    companion object {
        @JvmStatic
        private external fun _constructor(options: PolygonOptions): NativePtr
    }
}
