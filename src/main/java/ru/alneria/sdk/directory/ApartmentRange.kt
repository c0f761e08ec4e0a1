package ru.alneria.sdk.directory

/**
 * An apartment number or a range of apartment numbers.
 *
 * If you want to transfer an apartment number, pass the number as [start] parameter
 * and don't set [end]. Example: "101".
 *
 * In case of a range of apartment numbers, pass the first one as [start] parameter
 * and the last one as [end]. Example: "101-110".
 *
 * @property start First apartment number.
 * @property end Last apartment number.
 */
public data class ApartmentRange(
    val start: String,
    val end: String? = null
) {
    /**
     * Because end defaults to null, ApartmentRange("101") equals ApartmentRange("101", null),
     * while a range needs both ends.
     */
    public companion object
}
