/*
 * Exposes territory information from a native object, either as a one-time list or as a stateful
 * channel; the public getters only delegate to private external functions implemented natively.
 */
package ru.alneria.sdk.update

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class TerritoryManager(nativePtr: Long) : NativeObject(nativePtr) {
    external fun pause()

    external fun resume()

    /**
     * Current actual information about all territories.
     */
    fun getTerritories(): List<Territory> {
        return _territories()
    }

    /**
     * Channel with actual information about all territories.
     */
    fun getTerritoriesChannel(): StatefulChannel<List<Territory>> {
        // Returns a channel rather than the single list read that getTerritories gives.
        return _territoriesChannel()
    }

    private external fun _territories(): List<Territory>
    private external fun _territoriesChannel(): StatefulChannel<List<Territory>>

    companion object
}
