/*
 * Assembles a SearchQuery in native code. A builder starts from query text or from an existing
 * query. Setters then change the allowed result types, area of interest, filter, page size,
 * sorting and spatial restriction, and build turns the result into a SearchQuery.
 */
package ru.alneria.sdk.directory

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

public class SearchQueryBuilder internal constructor(nativePtr : Long): NativeObject(nativePtr)
{
	public external fun build(): SearchQuery

	/**
	 * Each setter returns a SearchQueryBuilder, so calls can be chained before build.
	 */
	public external fun setAllowedResultTypes(allowedResultTypes: List<ObjectType>): SearchQueryBuilder

	public external fun setAreaOfInterest(rect: GeoRect): SearchQueryBuilder

	public external fun setDirectoryFilter(filter: DirectoryFilter): SearchQueryBuilder

	public external fun setPageSize(pageSize: Int): SearchQueryBuilder

	public external fun setSortingType(sortingType: SortingType): SearchQueryBuilder

	public external fun setSpatialRestriction(spatialRestriction: List<GeoPoint>): SearchQueryBuilder

	internal companion object
	{
		@JvmStatic
		external fun fromQueryText(queryText: String): SearchQueryBuilder

		@JvmStatic
		external fun fromQuery(query: SearchQuery): SearchQueryBuilder
	}
}
