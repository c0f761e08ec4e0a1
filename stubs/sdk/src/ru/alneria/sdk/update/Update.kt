// Stand-in for the SDK engine's missing update types (map data packages and their update check).
package ru.alneria.sdk.update

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

object UpdateGlobal {
    @JvmStatic
    external fun getPackageManager(context: Context): PackageManager
}

class PackageManager(nativePtr: Long) : NativeObject(nativePtr) {
    external fun checkForUpdates()
}

open class Package(nativePtr: Long) : NativeObject(nativePtr)
class Territory(nativePtr: Long) : Package(nativePtr)

enum class PackageUpdateStatus { NOT_REQUIRED, IN_PROGRESS, FAILED }
