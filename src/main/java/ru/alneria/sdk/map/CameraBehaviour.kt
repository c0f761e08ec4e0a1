package ru.alneria.sdk.map

/**
 * Defines the camera's behavior descriptor and basic view parameters.
 *
 */
public data class CameraBehaviour(
    /**
     * Camera subscription.
     * - null: unsubscribe from tracking
     * - [TrackPosition]: follows to the track position
     * - [FollowToRoutePosition]: follows to the route position
     */
    val position: ru.alneria.sdk.map.FollowPosition?,

    /**
     * Changing the camera subscription type.
     */
    val transitionType: ru.alneria.sdk.map.TransitionType = ru.alneria.sdk.map.TransitionType.SMOOTH
) {
    /**
     * A null position stops tracking. If transitionType is not given, it defaults to SMOOTH.
     */
    public companion object
}
