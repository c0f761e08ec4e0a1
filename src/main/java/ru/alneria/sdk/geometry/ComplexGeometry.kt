package ru.alneria.sdk.geometry

/**
 *	сложный геометрический объект
 *
 * Include	 geometries:  [PointGeometry](ru.alneria.sdk.geometry.PointGeometry), [PolylineGeometry](ru.alneria.sdk.geometry.PolylineGeometry),  [PolygonGeometry](ru.alneria.sdk.geometry.PolygonGeometry)
 */
public class ComplexGeometry internal constructor(nativePtr: Long) : Geometry(nativePtr) {
    /**
     *  Исходные геометрические объекты из которых был создан текущий объект.
     */
    public val elements: List<Geometry>
        get() = _elements()

    /**
     * The getter calls into native code on every access and keeps no cached copy.
     */
    private external fun _elements(): List<Geometry>

    /**
     * Constructs complex geometry from individual geometries
     */
    constructor(geometries: List<Geometry>) : this(_constructor(geometries))

    /**
     * Builds the native object from the parts and returns the pointer the internal constructor
     * takes.
     */
    public companion object {
        @JvmStatic
        private external fun _constructor(geometries: List<Geometry>): Long
    }
}
