/*
 * Pairs a maneuver direction with a turn angle, defaulting to straight and zero.
 */
package ru.alneria.sdk.routing

public data class BicycleInstructionCrossroadManeuver(
    public val direction: BicycleInstructionCrossroadManeuverDirection = BicycleInstructionCrossroadManeuverDirection.STRAIGHT,
    public val turnAngle: Int = 0
) {
    internal companion object
}
