/*
 * Wraps a native search query that can be turned into a byte array or a SearchQuery, and built
 * back from either one through the companion factories. Each property getter calls a private
 * external function, so every read goes into native code and the Kotlin side keeps no cached copy.
 */
package ru.alneria.sdk.directory

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

public class PackedSearchQuery internal constructor(nativePtr : Long): NativeObject(nativePtr)
{
	public val queryText: String
		get() = _queryText()

	public val spatialRestriction: List<GeoPoint>
		get() = _spatialRestriction()

	public val areaOfInterest: GeoRect
		get() = _areaOfInterest()

	public val allowedResultTypes: List<ObjectType>
		get() = _allowedResultTypes()

	public val pageSize: Int
		get() = _pageSize()

	public val directoryFilter: DirectoryFilter
		get() = _directoryFilter()

	public val sortingType: SortingType
		get() = _sortingType()

	private external fun _allowedResultTypes(): List<ObjectType>

	private external fun _areaOfInterest(): GeoRect

	private external fun _directoryFilter(): DirectoryFilter

	private external fun _pageSize(): Int

	private external fun _queryText(): String

	private external fun _sortingType(): SortingType

	private external fun _spatialRestriction(): List<GeoPoint>

	/**
	 * Gives the serialized form of the query; the companion's fromBytes takes a byte array in the
	 * opposite direction.
	 */
	public external fun toBytes(): ByteArray

	/**
	 * Unpacks into a regular SearchQuery, which can be given to SearchManager.search.
	 */
	public external fun toSearchQuery(): SearchQuery

	internal companion object
	{
		@JvmStatic
		external fun fromSearchQuery(searchQuery: SearchQuery): PackedSearchQuery

		@JvmStatic
		external fun fromBytes(data: ByteArray): PackedSearchQuery
	}
}
