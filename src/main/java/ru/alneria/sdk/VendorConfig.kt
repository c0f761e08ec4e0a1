/*
 * Models a closed choice of four configuration sources as a tagged union. The private constructor
 * stores a payload with its variant tag, and each public constructor fixes both, so they always
 * agree. Callers either branch over every case with match or test and unwrap a single case through
 * the is/as accessors.
 */
package ru.alneria.sdk

// index tags the variant: 0 = none, 1 = from asset, 2 = from file, 3 = from string
class VendorConfig private constructor(_value: Any, private val index: Byte) {

    /**
     * Runs exactly one handler, picked by the tag, and casts the stored payload to that handler's
     * type. The empty variant's handler takes no argument.
     */
    fun <T> match(none: () -> T, fromAsset: (t: VendorConfigFromAsset) -> T, fromFile: (t: VendorConfigFromFile) -> T, fromString: (t: VendorConfigFromString) -> T) = when (index) {
        0.toByte() -> none()
        1.toByte() -> fromAsset(value as VendorConfigFromAsset)
        2.toByte() -> fromFile(value as VendorConfigFromFile)
        3.toByte() -> fromString(value as VendorConfigFromString)
        else -> throw RuntimeException("Invalid variant index")
    }

    val isNone: Boolean get() = index == 0.toByte()
    val isFromAsset: Boolean get() = index == 1.toByte()
    /**
     * Returns null instead of throwing when another variant is held.
     */
    val asFromAsset: VendorConfigFromAsset? get() = if (index == 1.toByte()) value as VendorConfigFromAsset else null
    val isFromFile: Boolean get() = index == 2.toByte()
    val asFromFile: VendorConfigFromFile? get() = if (index == 2.toByte()) value as VendorConfigFromFile else null
    val isFromString: Boolean get() = index == 3.toByte()
    val asFromString: VendorConfigFromString? get() = if (index == 3.toByte()) value as VendorConfigFromString else null

    val value = _value

    /**
     * The empty variant stores Unit so that value stays non-null.
     */
    constructor() : this(Unit, 0)
    constructor(fromAsset: VendorConfigFromAsset) : this(fromAsset, 1)
    constructor(fromFile: VendorConfigFromFile) : this(fromFile, 2)
    constructor(fromString: VendorConfigFromString) : this(fromString, 3)



    override fun toString() = "VendorConfig($value)"

    /**
     * Adding 31 times the tag keeps variants apart when their payloads hash alike, such as an
     * asset and a file with the same path.
     */
    override fun hashCode() = 31 * index + value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorConfig) return false
        return index == other.index && value == other.value
    }

    companion object {
    }

}
