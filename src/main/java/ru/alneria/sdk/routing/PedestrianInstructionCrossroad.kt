package ru.alneria.sdk.routing

/**
 * Инструкция о прохождении перекрёстка.
 */
data class PedestrianInstructionCrossroad(
    /**
     * Тип специального поворота (1-й, 2-й и т.п.)
     */
    val landmark: PedestrianInstructionCrossroadLandmark = PedestrianInstructionCrossroadLandmark.NONE,

    /**
     * Манёвры на перекрёстке.
     */
    val maneuvers: List<PedestrianInstructionCrossroadManeuver>
) {

    /**
     * Empty companion object, so extension functions can be declared on it and called through the
     * class name.
     */
    companion object
}
