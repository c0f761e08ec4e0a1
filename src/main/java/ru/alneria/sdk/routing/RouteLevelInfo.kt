/*
 * Names a floor-level span whose begin and end level ids may be null.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class RouteLevelInfo internal constructor(
    val beginId: LevelId?,
    val endId: LevelId?,
    val name: String
) {
    companion object
}
