package ru.alneria.sdk.directory

/**
 * Address block name.
 *
 * @property street Street name.
 * @property number House number.
 */
public data class AddressStreet(
    val street: String,
    val number: String
) {
    /**
     * The empty companion object gives a receiver for extensions called as AddressStreet.name().
     */
    public companion object
}
