package ru.alneria.sdk.map

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Boolean) = setObjectAttribute(name, AttributeValue(value))

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Long) = setObjectAttribute(name, AttributeValue(value))

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Int) = setObjectAttribute(name, AttributeValue(value.toLong()))

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Double) = setObjectAttribute(name, AttributeValue(value))

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Float) = setObjectAttribute(name, AttributeValue(value.toDouble()))

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: String) = setObjectAttribute(name, AttributeValue(value))

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: ByteArray) = setObjectAttribute(name, AttributeValue(value))

/**
 * Sets the object attribute with the specified name.

 * @param name Attribute name. If a previously added attribute had the same name, it will be replaced.
 * @param value Attribute value.
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Color) = setObjectAttribute(name, AttributeValue(value.argb.toLong()))
