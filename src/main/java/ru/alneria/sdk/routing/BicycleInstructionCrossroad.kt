package ru.alneria.sdk.routing

/**
 * Instruction describing the maneuver in a crossroads
 * @property landmark Route landmarks for the crossroads
 * @property maneuvers Description of the maneuvers performed when passing through a crossroad
 */
public data class BicycleInstructionCrossroad(
    public val landmark: BicycleInstructionCrossroadLandmark = BicycleInstructionCrossroadLandmark.NONE,
    public val maneuvers: List<BicycleInstructionCrossroadManeuver>
) {
    /**
     * This empty companion lets internal extensions be declared on
     * BicycleInstructionCrossroad.Companion.
     */
    internal companion object
}
