/*
 * Wraps a native object built from a Map and exposes the route's level IDs, both as a current set
 * and as a stateful channel, each read through native calls.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Class for subscribing to level IDs of route on map.
 */
class IndoorRouteLevelsGetter(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Gets the native pointer from the map through the static native _constructor.
     */
    constructor(
        map: Map,
    ) : this(_constructor(map))

    val levelIdsChannel: StatefulChannel<Set<LevelId>>
        get() = _levelIdsChannel()

    val levelIds: Set<LevelId>
        get() = _levelIds()

    private external fun _levelIds(): Set<LevelId>

    private external fun _levelIdsChannel(): StatefulChannel<Set<LevelId>>

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
