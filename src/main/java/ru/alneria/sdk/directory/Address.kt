package ru.alneria.sdk.directory

/**
 * Address of a building or other object.
 *
 * @property drillDown Address division hierarchy.
 * @property components Address components.
 * @property buildingName Building name.
 * @property postCode Postal code.
 * @property buildingCode Building code.
 * @property addressComment Address special notes.
 */
public data class Address(
    val drillDown: List<AddressAdmDiv>,
    val components: List<AddressComponent>,
    val buildingName: String?,
    val postCode: String?,
    val buildingCode: String?,
    val addressComment: String?
) {
    /**
     * The empty companion object lets extension functions be declared on Address.Companion and
     * called as Address.name().
     */
    public companion object
}
