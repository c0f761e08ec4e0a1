package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 *	 Двумерная геометрия (многоугольник).
 */
public class PolygonGeometry internal constructor(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * Воссоздание геометрических данных объекта
     */
    public val contours: List<List<GeoPoint>>
        get() = _contours()

    /**
     * Each inner list is one contour. The getter calls into native code on every access.
     */
    private external fun _contours(): List<List<GeoPoint>>

    /**
     * Constructs geometry from contours
     *
     * @param contours The list of contours, which is a list of point lists.
     */
    public constructor(contours: List<List<GeoPoint>>) : this(_constructor(contours))

    /**
     * Converts the contours into the native pointer used by the internal constructor.
     */
    public companion object {
        @JvmStatic
        private external fun _constructor(contours: List<List<GeoPoint>>): Long
    }
}
