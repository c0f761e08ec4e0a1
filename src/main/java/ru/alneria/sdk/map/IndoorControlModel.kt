/*
 * Tracks the focused building from an indoor manager and publishes its level names and active
 * level index as stateful channels. Each time the focused building changes, the building held
 * before is closed and the new one is stored. The channels are filled only when the new building
 * has at least two levels; otherwise they are cleared. A click writes the index to the building,
 * then publishes the value the building reports back. close() disconnects the subscription and
 * closes the last building held.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel

class IndoorControlModel(indoorManager: IndoorManager, markedLevels: Set<LevelId> = emptySet()) : AutoCloseable {

    /**
     * The building whose level is being controlled.
     */
    private var activeBuilding: IndoorBuilding? = null

    /**
     * Selected levels.
     */
    var markedLevels: Set<LevelId> = markedLevels

    private val _levelNames = MutableStatefulChannel<List<String>>(emptyList())

    /**
     * Indoor level names for the currently focused building.
     */
    val levelNames: StatefulChannel<List<String>>
        get() = _levelNames

    /**
     * Level IDs for the currently focused building.
     */
    private var _levelIds: List<LevelId> = emptyList()

    private val _activeLevelIndex: MutableStatefulChannel<Int?> = MutableStatefulChannel(null)

    /**
     * Index of the selected level.
     */
    val activeLevelIndex: StatefulChannel<Int?>
        get() = _activeLevelIndex

    /**
     * Click handler.
     *
     * @param index Index of the level being updated.
     */
    fun onLevelClicked(index: Int) {
        val building = activeBuilding ?: return
        building.activeLevelIndex = index
        // The value is read back from the building rather than echoing index, so the channel shows
        // whatever the building accepted.
        _activeLevelIndex.value = building.activeLevelIndex
    }

    private val closeables = mutableListOf<AutoCloseable>()

    init {
        closeables.add(
            indoorManager.focusedBuildingChannel.connect { building ->
                fun reset() {
                    _levelIds = emptyList()
                    _levelNames.value = emptyList()
                    _activeLevelIndex.value = null
                }

                activeBuilding?.close()
                activeBuilding = building
                if (building == null) {
                    reset()
                } else {
                    val levels = building.levels
                    val levelNames = levels.map { it.name }

                    // A building with zero or one level gives empty names and a null index, the
                    // same as having no building.
                    if (levelNames.size <= 1) {
                        reset()
                    } else {
                        _levelIds = levels.map { it.id }
                        _levelNames.value = levelNames
                        _activeLevelIndex.value = building.activeLevelIndex
                    }
                }
            }
        )
    }

    fun isMarkedLevel(index: Int): Boolean {
        // An out-of-range index yields false, as does any index while no multi-level building is
        // focused, since _levelIds is then empty.
        val levelId = _levelIds.getOrNull(index) ?: return false
        return markedLevels.contains(levelId)
    }

    override fun close() {
        closeables.forEach(AutoCloseable::close)
        closeables.clear()
        activeBuilding?.close()
    }
}
