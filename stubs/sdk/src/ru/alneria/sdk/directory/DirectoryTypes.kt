// Stand-in for the SDK engine's missing directory (search) types: handles to engine-side queries and results, and enums.
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

class SearchQuery(nativePtr: Long) : NativeObject(nativePtr)
class SuggestQuery(nativePtr: Long) : NativeObject(nativePtr)
class SuggestResult(nativePtr: Long) : NativeObject(nativePtr)
class DirectoryObject(nativePtr: Long) : NativeObject(nativePtr)
class DirectoryFilter(nativePtr: Long) : NativeObject(nativePtr)
class Page(nativePtr: Long) : NativeObject(nativePtr)
class ItemMarkerInfo(nativePtr: Long) : NativeObject(nativePtr)
class SuggestObjectHandler(nativePtr: Long) : NativeObject(nativePtr)
class PerformSearchHandler(nativePtr: Long) : NativeObject(nativePtr)
class IncompleteTextHandler(nativePtr: Long) : NativeObject(nativePtr)

enum class ObjectType
enum class SortingType
enum class SearchResultType
enum class SuggestorType
enum class IsOpenNow
enum class SpecialSpaceType
enum class ParkingType
enum class ParkingPurpose
enum class ParkingAccess
enum class ParkingPavingType
