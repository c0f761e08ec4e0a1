package ru.alneria.sdk.map

/**
 * Changes bearing when moving to the next point of the route.
 *
 * @property value Corresponding integral value.
 */
enum class FollowBearing(val value: Int) {
    /**
     * Bearing is not changed.
     */
    OFF(0),

    /**
     * Satellite bearing is used.
     */
    SATELLITE(1),

    /**
     * Magnetic bearing is used.
     */
    MAGNETIC(2);

    /**
     * The empty companion object is kept as a target for companion extension functions.
     */
    companion object
}
