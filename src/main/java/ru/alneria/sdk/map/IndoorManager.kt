package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Used to control focused building on the map.
 */
class IndoorManager(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * The empty companion object lets extension functions be declared on IndoorManager.Companion.
     */
    companion object {}

    /**
     * Observe the focused building changes.
     */
    val focusedBuildingChannel: StatefulChannel<IndoorBuilding?>
        get() = _focusedBuildingChannel()

    /**
     * Focused building.
     */
    val focusedBuilding: IndoorBuilding?
        get() = _focusedBuilding()

    /**
     * Each read of focusedBuilding calls native code; nothing is cached here.
     */
    private external fun _focusedBuilding(): IndoorBuilding?

    private external fun _focusedBuildingChannel(): StatefulChannel<IndoorBuilding?>
}
