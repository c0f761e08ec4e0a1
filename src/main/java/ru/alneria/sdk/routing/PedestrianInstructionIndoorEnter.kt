/*
 * Holds one LevelId, which defaults to one built with no arguments.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class PedestrianInstructionIndoorEnter(
    val levelId: LevelId = LevelId()
) {

    companion object
}
