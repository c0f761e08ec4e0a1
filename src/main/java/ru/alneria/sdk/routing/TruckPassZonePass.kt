/*
 * Holds a named pass with its id and the set of zone ids it covers; the set keeps no duplicates.
 */
package ru.alneria.sdk.routing

public data class TruckPassZonePass(
    val id: TruckPassZonePassId,
    val name: String,
    val passZoneIds: Set<TruckPassZoneId>
) {
    public companion object
}
