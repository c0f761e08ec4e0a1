package ru.alneria.sdk.routing

/**
 * Information about maneuver.
 */
public data class ScooterInstructionCrossroadManeuver(
    /**
     * Maneuver type description.
     */
    public val direction: ScooterInstructionCrossroadManeuverDirection = ScooterInstructionCrossroadManeuverDirection.STRAIGHT,
    /**
     * The angle of the turn.
     */
    public val turnAngle: Int = 0,
) {
    /**
     * Empty companion, kept so extensions can be declared on Companion.
     */
    companion object
}
