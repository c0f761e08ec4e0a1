package ru.alneria.sdk.directory

/**
 * Building attribute.
 *
 * @property tag Tag in the OSM format.
 * @property value Key value.
 */
public data class Attribute(
    val tag: String,
    val value: String
) {
    /**
     * The empty companion object gives a receiver for extensions called as Attribute.name().
     */
    public companion object
}
