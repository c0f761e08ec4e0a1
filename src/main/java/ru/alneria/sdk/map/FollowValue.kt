/*
 * Names the values a follow controller can request or report.
 */
package ru.alneria.sdk.map

enum class FollowValue(val value: Int) {
    /**
     * Each value is a distinct power-of-two bit.
     */
    COORDINATES(1),
    SATELLITE_BEARING(2),
    MAGNETIC_BEARING(4),
    TILT(8),
    ZOOM(16),
    ACCURACY(32);

    companion object
}
