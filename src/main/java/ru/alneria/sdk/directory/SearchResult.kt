/*
 * Exposes one native search result: its first page, a representative area, the result type and a
 * flag for using the first result automatically. Each of these is read through a private external
 * getter on every access.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.Geometry

public class SearchResult internal constructor(nativePtr : Long): NativeObject(nativePtr)
{
	public val firstPage: Page
		get() = _firstPage()

	public val representativeArea: Geometry
		get() = _representativeArea()

	public val itemMarkerInfos: Future<List<ItemMarkerInfo>>
		get() = _itemMarkerInfos()

	public val searchResultType: SearchResultType
		get() = _searchResultType()

	public val autoUseFirstResult: Boolean
		get() = _autoUseFirstResult()

	private external fun _autoUseFirstResult(): Boolean

	private external fun _firstPage(): Page

	private external fun _itemMarkerInfos(): Future<List<ItemMarkerInfo>>

	private external fun _representativeArea(): Geometry

	private external fun _searchResultType(): SearchResultType

	/**
	 * Marker titles are fetched asynchronously, as a list of Futures for the given object ids;
	 * itemMarkerInfos is likewise a Future.
	 */
	public external fun markerTitles(objectIds: List<DgisObjectId>): List<Future<List<UIMarkerInfo>>>

	internal companion object
}
