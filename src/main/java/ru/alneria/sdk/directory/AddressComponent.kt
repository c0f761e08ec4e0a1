/*
 * Holds one of a street address, a block number or a location, tagged by a private byte that the
 * chosen public constructor fixes; match, the is/as accessors, equals and hashCode all read that
 * tag rather than the value's runtime type.
 */
package ru.alneria.sdk.directory

/**
 * Address component.
 */
public class AddressComponent private constructor(
    public val value: Any?,
    private val index: Byte
) {
    /**
     * Tag 0 marks a street address, which match and asStreetAddress then cast to AddressStreet.
     */
    public constructor(streetAddress: AddressStreet) : this(streetAddress, 0)

    public constructor(number: AddressNumber) : this(number, 1)

    public constructor(location: AddressLocation) : this(location, 2)

    public fun <T> match(
        streetAddress: (AddressStreet) -> T,
        number: (AddressNumber) -> T,
        location: (AddressLocation) -> T
    ): T = when(index) {
        // The casts rely on the constructor having paired each tag with its matching type.
        0.toByte() -> streetAddress(value as AddressStreet)
        1.toByte() -> number(value as AddressNumber)
        2.toByte() -> location(value as AddressLocation)
        else -> throw RuntimeException("Invalid variant index")
    }

    /**
     * Address block name.
     */
    public val isStreetAddress: Boolean get() = index == 0.toByte()

    /**
     * Address block name.
     */
    public val asStreetAddress: AddressStreet? get() = if (index == 0.toByte()) value as AddressStreet else null

    /**
     * Address block number.
     */
    public val isNumber: Boolean get() = index == 1.toByte()

    /**
     * Address block number.
     */
    public val asNumber: AddressNumber? get() = if (index == 1.toByte()) value as AddressNumber else null

    /**
     * Address location.
     */
    public val isLocation: Boolean get() = index == 2.toByte()

    /**
     * Address location.
     */
    public val asLocation: AddressLocation? get() = if (index == 2.toByte()) value as AddressLocation else null

    override fun toString(): String = "AddressComponent($value)"

    override fun hashCode(): Int {
        // A null value adds 0, so a number component hashes to 31 plus its value's hash.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressComponent) return false
        // Components need both the same tag and equal values to be equal.
        return index == other.index && value == other.value
    }

    public companion object
}
