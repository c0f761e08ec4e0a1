package ru.alneria.sdk.directory

/**
 * Address location.
 *
 * @property comment Comment.
 */
public data class AddressLocation(
    val comment: String
) {
    /**
     * The empty companion object gives a receiver for extensions called as AddressLocation.name().
     */
    public companion object
}
