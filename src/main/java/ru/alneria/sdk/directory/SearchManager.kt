/*
 * Runs directory lookups through a native manager: a full search by query, lookups by object id or
 * string id, and suggestions. Each call returns a Future rather than a finished value. The
 * internal companion builds managers from a Context in online, offline or smart variants.
 */
package ru.alneria.sdk.directory

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

public class SearchManager internal constructor(nativePtr : Long): NativeObject(nativePtr)
{
	public external fun search(query: SearchQuery): Future<SearchResult>

	public external fun searchByDirectoryObjectId(objectId: DgisObjectId): Future<DirectoryObject>

	public external fun searchById(id: String): Future<DirectoryObject>

	public external fun suggest(query: SuggestQuery): Future<SuggestResult>

	internal companion object
	{
		@JvmStatic
		external fun createOnlineManager(context: Context): SearchManager

		@JvmStatic
		external fun createOfflineManager(context: Context): SearchManager

		@JvmStatic
		external fun createSmartManager(context: Context): SearchManager
	}
}
