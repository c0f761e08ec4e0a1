package ru.alneria.sdk.routing

/**
 * Поворот на траектории
 */
data class PedestrianInstructionCrossroadManeuver(
    /**
     * Направление поворота
     */
    val direction: PedestrianInstructionCrossroadManeuverDirection = PedestrianInstructionCrossroadManeuverDirection.STRAIGHT,

    /**
     * Угол поворота
     */
    val turnAngle: Int = 0
) {

    /**
     * Empty companion object, kept as a receiver for extension functions.
     */
    companion object
}
