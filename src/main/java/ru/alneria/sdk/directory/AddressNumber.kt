package ru.alneria.sdk.directory

/**
 * Address block number.
 *
 * @property number Block number.
 */
public data class AddressNumber(
    val number: String
) {
    /**
     * The empty companion object gives a receiver for extensions called as AddressNumber.name().
     */
    public companion object
}
