package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 *	Двумерная геометрия (линия).
 */
public class PolylineGeometry internal constructor(nativePtr: Long) : Geometry(nativePtr) {
    /**
     *  Воссоздание геометрических данных объекта
     */
    public val points: List<GeoPoint>
        get() = _points()

    /**
     * The getter calls into native code on every access and keeps no cache.
     */
    private external fun _points(): List<GeoPoint>

    /**
     * Constructs geometry from the list of points
     *
     * @param points The list of points.
     */
    public constructor(points: List<GeoPoint>) : this(_constructor(points))

    /**
     * Converts the points into the native pointer used by the internal constructor.
     */
    public companion object {
        @JvmStatic
        private external fun _constructor(points: List<GeoPoint>): Long
    }
}
