/*
 * Wraps a native point geometry, whose handle comes from one of two native constructors chosen by
 * whether the point carries elevation. Reading point asks native code for a new PointGeometryData
 * on each access.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 *  Имплементация [Geometry](ru.alneria.sdk.geometry.Geometry), соответствующая геометрическим данным
 *  определенной точкой
 */
public class PointGeometry internal constructor(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * Воссоздание геометрических данных объекта
     */
    public val point: PointGeometryData
        get() = _point()

    /**
     * Called again on every read of point; the result is not cached.
     */
    private external fun _point(): PointGeometryData

    public constructor(point: GeoPoint) : this(_constructor(point))

    /**
     * Overload resolution routes this to the elevation-aware native constructor.
     */
    public constructor(point: GeoPointWithElevation) : this(_constructor(point))

    public companion object {
        @JvmStatic
        private external fun _constructor(point: GeoPoint): Long

        @JvmStatic
        private external fun _constructor(point: GeoPointWithElevation): Long
    }
}
