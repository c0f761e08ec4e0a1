package ru.alneria.sdk.directory

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.LevelInfo

/**
 * Information about all levels in a building.
 *
 * @property defaultLevelId The first level in a building that can be considered entrance.
 * @property levels A list of known levels in a building.
 */
public data class BuildingLevels(
    val defaultLevelId: LevelId,
    val levels: List<LevelInfo>
) {
    /**
     * The empty companion object lets extension functions be declared on BuildingLevels.Companion
     * and called as BuildingLevels.name().
     */
    public companion object
}
