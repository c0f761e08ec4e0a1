package ru.alneria.sdk.directory

/**
 * Address division.
 *
 * @property type Address division type.
 * @property name Address division name.
 */
public data class AddressAdmDiv(
    val type: String,
    val name: String
) {
    /**
     * The empty companion object gives a receiver for extensions called as AddressAdmDiv.name().
     */
    public companion object
}
