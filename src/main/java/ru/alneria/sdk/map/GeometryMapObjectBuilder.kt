package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.Geometry

/**
 * Class for building map objects with a geometry in the form of a point, line, polygon, etc.
 *
 */
class GeometryMapObjectBuilder(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The no-argument constructor creates a native builder and wraps the pointer it returns. Every
     * setter returns a GeometryMapObjectBuilder, so calls can be chained before createObject.
     */
    constructor() : this(_constructor())

    /**
     * Creates an instance of a map object with a geometry with the set parameters.
     */
    external fun createObject(): GeometryMapObject

    /**
     * Sets the "can drag" flag.
     */
    external fun setDraggable(draggable: Boolean): GeometryMapObjectBuilder

    /**
     * Sets the geometry of the object.
     *
     * @param geometry Instance of the geometry found on the map.
     */
    external fun setGeometry(geometry: Geometry): GeometryMapObjectBuilder

    /**
     * Sets the object attribute with the specified name.
     *
     * @param name Attribute name. If a previously added attribute had the same name, it will be
     * replaced.
     * @param value Attribute value.
     */
    external fun setObjectAttribute(name: String, value: AttributeValue): GeometryMapObjectBuilder

    /**
     * @suppress
     */
    external fun setObjectAttributes(values: kotlin.collections.Map<String, AttributeValue>): GeometryMapObjectBuilder

    /**
     * Sets user data. It will be returned along with the resulting map object.
     *
     * @param userData User data.
     */
    external fun setUserData(userData: Any?): GeometryMapObjectBuilder

    /**
     * Sets the initial visibility of the object.
     *
     * @param visible If the flag is set to **false**, the object will not be visible after it is
     * displayed on the map.
     */
    external fun setVisible(visible: Boolean): GeometryMapObjectBuilder

    /**
     * _constructor is static, so it can be called before any instance exists. It returns the raw
     * native pointer that the primary constructor takes.
     */
    companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}
