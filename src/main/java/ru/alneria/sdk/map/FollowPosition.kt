package ru.alneria.sdk.map

/**
 * Values for automatic going to the route's next point.
 *
 * @property bearing Defines whether bearing will change when moving to the next route point.
 * @property tilt Defines whether tilt will change when moving to the next route point.
 * @property zoom Defines whether zoom will change when moving to the next route point.
 */
data class FollowPosition(
    val bearing: FollowBearing = FollowBearing.OFF,
    val tilt: FollowTilt = FollowTilt.OFF,
    val zoom: FollowZoom = FollowZoom.OFF,
) {
    /**
     * With all defaults, FollowPosition() leaves bearing, tilt and zoom unchanged; copy() can
     * switch on one of them.
     */
    companion object
}
