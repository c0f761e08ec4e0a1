/*
 * Holds a floor change type plus start and end levels; type defaults to UNDEFINED and both levels
 * to fresh LevelIds.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class PedestrianInstructionIndoorFloorChange(
    val type: PedestrianInstructionIndoorFloorChangeType = PedestrianInstructionIndoorFloorChangeType.UNDEFINED,
    val beginId: LevelId = LevelId(),
    val endId: LevelId = LevelId()
) {

    companion object
}
