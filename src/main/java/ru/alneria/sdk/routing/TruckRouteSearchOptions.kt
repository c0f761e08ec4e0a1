/*
 * Adds optional truck dimension, mass and axle limits, cargo flags and pass ids to car route
 * options. Every limit defaults to null, both cargo flags and fallbackOnCar default to false, and
 * passIds defaults to an empty set.
 */
package ru.alneria.sdk.routing

public data class TruckRouteSearchOptions(
    val car: CarRouteSearchOptions,
    val truckLength: Int? = null,
    val truckHeight: Int? = null,
    val truckWidth: Int? = null,
    val actualMass: Int? = null,
    val maxPermittedMass: Int? = null,
    val axleLoad: Int? = null,
    val dangerousCargo: Boolean = false,
    val explosiveCargo: Boolean = false,
    val passIds: Set<TruckPassZonePassId> = setOf(),
    val fallbackOnCar: Boolean = false
) {
    public companion object
}
