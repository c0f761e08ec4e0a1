package ru.alneria.sdk.directory

/**
 * Contact information.
 *
 * @property type Contact type.
 * @property displayText Text for user.
 * @property value Contact value for SDK users, for example, to make a call.
 * @property comment Contact comment.
 */
public data class ContactInfo(
    val type: String,
    val displayText: String,
    val value: String,
    val comment: String?
) {
    /**
     * The empty companion object gives a receiver for extension functions called as
     * ContactInfo.name().
     */
    public companion object
}
