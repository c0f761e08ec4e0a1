package ru.alneria.sdk.routing

/**
 * Information about an intersection.
 */
public data class ScooterInstructionCrossroad(
    /**
     * Type of reference point for an intersection.
     *
     *  Default - None.
     */
    public val landmark: ScooterInstructionCrossroadLandmark = ScooterInstructionCrossroadLandmark.NONE,
    /**
     * Field with information about maneuvers at the intersection.
     */
    public val maneuvers: List<ScooterInstructionCrossroadManeuver>,
) {
    /**
     * Empty companion, kept so extensions can be declared on
     * ScooterInstructionCrossroad.Companion.
     */
    companion object
}
