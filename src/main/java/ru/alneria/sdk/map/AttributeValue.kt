package ru.alneria.sdk.map

/**
 * A typed value, which can be stored in a weakly typed data container.
 */
@Suppress("unused")
public class AttributeValue private constructor(public val value: Any?, private val index: Byte) {
    /**
     * An empty value.
     */
    public constructor() : this(Unit, 0)

    /**
     * A bool value.
     */
    public constructor(boolean: Boolean) : this(boolean, 1)

    /**
     * A 64-bit floating point value.
     */
    public constructor(number: Double) : this(number, 2)

    /**
     * A 64-bit integer value.
     */
    public constructor(integer: Long) : this(integer, 3)

    /**
     * A UTF-8 encoded string value.
     */
    public constructor(string: String) : this(string, 4)

    /**
     * Binary data.
     */
    public constructor(data: ByteArray) : this(data, 5)

    /**
     * An array of values.
     */
    public constructor(array: List<AttributeValue>) : this(array, 6)

    /**
     * A map with the same values with weak typing.
     */
    public constructor(item: kotlin.collections.Map<String, AttributeValue>) : this(item, 7)

    /**
     * Checks if this value is empty.
     *
     * @return true if this value is empty.
     */
    public val isEmpty: Boolean
        get() = index == 0.toByte()

    /**
     * Checks if this value is a bool value.
     *
     * @return true if this value is a bool value.
     */
    public val isBoolean: Boolean
        get() = index == 1.toByte()

    /**
     * Returns the underlying value as a bool value, or null if this object is of a different type.
     */
    public val asBoolean: Boolean?
        get() = if (index == 1.toByte()) value as Boolean? else null

    /**
     * Checks if this value is a floating point value.
     *
     * @return true if this value is a floating point value.
     */
    public val isNumber: Boolean
        get() = index == 2.toByte()

    /**
     * Returns the underlying value as a floating point value, or null if this object is of a different type.
     */
    public val asNumber: Double?
        get() = if (index == 2.toByte()) value as Double? else null

    /**
     * Checks if this value is an integer value.
     *
     * @return true if this value is an integer value.
     */
    public val isInteger: Boolean
        get() = index == 3.toByte()

    /**
     * Returns the underlying value as an integer value, or null if this object is of a different type.
     */
    public val asInteger: Long?
        get() = if (index == 3.toByte()) value as Long? else null

    /**
     * Checks if this value is a string value.
     *
     * @return true if this value is a string value.
     */
    public val isString: Boolean
        get() = index == 4.toByte()

    /**
     * Returns the underlying value as a string value, or null if this object is of a different type.
     */
    public val asString: String?
        get() = if (index == 4.toByte()) value as String? else null

    /**
     * Checks if this value is binary data.
     *
     * @return true if this value is binary data.
     */
    public val isData: Boolean
        get() = index == 5.toByte()

    /**
     * Returns the underlying value as binary data, or null if this object is of a different type.
     */
    public val asData: ByteArray?
        get() = if (index == 5.toByte()) value as ByteArray? else null

    /**
     * Checks if this value is an array of values.
     *
     * @return true if this value is an array of values.
     */
    public val isArray: Boolean
        get() = index == 6.toByte()

    /**
     * Returns the underlying value as an array of values, or null if this object is of a different type.
     */
    public val asArray: List<AttributeValue>?
        get() = if (index == 6.toByte()) value as List<AttributeValue>? else null

    /**
     * Checks if this value is a map of values.
     *
     * @return true if this value is a map of values.
     */
    public val isObject: Boolean
        get() = index == 7.toByte()

    /**
     * Returns the underlying value as a map of values, or null if this object is of a different type.
     */
    public val asObject: kotlin.collections.Map<String, AttributeValue>?
        get() = if (index == 7.toByte()) value as kotlin.collections.Map<String, AttributeValue>? else null

    /**
     * The [match] receives a function per possible type of the wrapped value.
     *
     * Only the function associated with the current value type will be executed.
     */
    fun <T> match(
        empty: () -> T,
        boolean: (Boolean) -> T,
        number: (Double) -> T,
        integer: (Long) -> T,
        string: (String) -> T,
        data: (ByteArray) -> T,
        array: (List<AttributeValue>) -> T,
        item: (kotlin.collections.Map<String, AttributeValue>) -> T
    ): T = when (this.index) {
        // Each tag pairs with the value type that the matching constructor stores, so these casts
        // hold: 0 is Unit, 1 is Boolean, 2 is Double, 3 is Long, 4 is String, 5 is ByteArray, 6 is
        // a list and 7 is a map.
        0.toByte() -> empty()
        1.toByte() -> boolean(this.value as Boolean)
        2.toByte() -> number(this.value as Double)
        3.toByte() -> integer(this.value as Long)
        4.toByte() -> string(this.value as String)
        5.toByte() -> data(this.value as ByteArray)
        6.toByte() -> array(this.value as List<AttributeValue>)
        7.toByte() -> item(this.value as kotlin.collections.Map<String, AttributeValue>)
        else -> throw RuntimeException("Invalid variant index")
    }

    /**
     * Only the value is printed, not the tag. An empty value prints as
     * "AttributeValue(kotlin.Unit)", and binary data prints the array's identity string rather
     * than its bytes.
     */
    override fun toString(): String = "AttributeValue($value)"

    /**
     * The tag is mixed in, so a Long and a Double with the same hash land apart. For example,
     * AttributeValue(true) hashes to 1 * 31 + 1231 = 1262.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    /**
     * Equality requires the same tag and an equal value. AttributeValue(1L) never equals
     * AttributeValue(1.0), even though both hold one.
     */
    override fun equals(other: Any?): Boolean {
        // An identity shortcut that skips the tag and value comparison.
        if (this === other) {
            return true
        }
        if (other !is AttributeValue) {
            return false
        }
        // Values are compared with ==, so two ByteArray payloads compare by reference and not by
        // content. Lists and maps compare element by element, which recurses into this equals.
        return index == other.index && value == other.value
    }

    /**
     * Empty, but lets extension functions be declared on AttributeValue.Companion.
     */
    public companion object
}
