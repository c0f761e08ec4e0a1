/*
 * Describes a parking site; type, paving type, level count and capacity are nullable and may be
 * absent.
 */
package ru.alneria.sdk.directory

public data class ParkingInfo(
	val type: ParkingType?,
	val purpose: ParkingPurpose,
	val access: ParkingAccess,
	val pavingType: ParkingPavingType?,
	val isPaid: Boolean,
	val isIncentive: Boolean,
	val forTrucks: Boolean,
	val levelCount: Short?,
	val capacity: ParkingCapacity?,
)
{
	internal companion object
}
