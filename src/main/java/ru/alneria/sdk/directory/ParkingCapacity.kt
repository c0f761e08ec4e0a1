/*
 * Parking capacity: an optional total as text plus special spaces.
 */
package ru.alneria.sdk.directory

public data class ParkingCapacity(val total: String?, val specialSpaces: List<SpecialSpace>)
{
	internal companion object
}
