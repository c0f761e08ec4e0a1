package ru.alneria.sdk.map

/**
 * Changes zoom when moving to the next point of the route.
 *
 */
enum class FollowZoom(val value: Int) {
    /**
     * Zoom is not changed.
     */
    OFF(0),

    /**
     * Zoom is changed.
     */
    ON(1);

    /**
     * The empty companion object is kept as a target for companion extension functions.
     */
    companion object
}
