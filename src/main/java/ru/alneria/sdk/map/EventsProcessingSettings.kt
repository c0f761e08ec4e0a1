package ru.alneria.sdk.map

/**
 * Events processing settings.
 *
 * @property rotationCenter The rotation center determines the rotation axis when rotating the map.This
 * value applies to touch events and programmatic scene rotation.
 * @property scalingCenter The scaling center determines which point on the screen affects the center
 * of map widening/narrowing.This value applies to touch events and programmatic scale changes.
 */
data class EventsProcessingSettings(
    val rotationCenter: RotationCenter,
    val scalingCenter: ScalingCenter,
) {
    /**
     * The empty companion object lets extension functions be declared on the companion and called
     * as EventsProcessingSettings.name().
     */
    companion object
}
