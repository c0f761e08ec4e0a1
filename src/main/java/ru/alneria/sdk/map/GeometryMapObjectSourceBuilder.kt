package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/**
 * Class for creating a geometry object's source in the map.
 *
 */
class GeometryMapObjectSourceBuilder(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Constructor from [Context] object.
     */
    constructor(context: Context) : this(_constructor(context))

    /**
     * Adds a geometry object to the source.
     */
    external fun addObject(item: GeometryMapObject): GeometryMapObjectSourceBuilder

    /**
     * Adds a list of objects to the source.
     */
    external fun addObjects(objects: List<GeometryMapObject>): GeometryMapObjectSourceBuilder

    /**
     * Creates a geometry object's source in the map.
     */
    external fun createSource(): GeometryMapObjectSource

    /**
     * Sets an attribute value for an object with the specified name. This information may be
     * required to display the object on the map.
     *
     * @param name Attribute name. If a previously added attribute had the same name, it will be
     * replaced.
     * @param value Attribute value.
     */
    external fun setSourceAttribute(name: String, value: AttributeValue): GeometryMapObjectSourceBuilder

    /**
     * @suppress
     */
    external fun setSourceAttributes(values: kotlin.collections.Map<String, AttributeValue>): GeometryMapObjectSourceBuilder

    /**
     * _constructor creates the native source builder for the given Context. It returns a raw
     * pointer that the primary constructor wraps. The add and set methods return a
     * GeometryMapObjectSourceBuilder, so they can be chained before createSource.
     */
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
