/*
 * Pairs a bearing with an optional accuracy, itself expressed as a bearing.
 */
package ru.alneria.sdk.positioning

import ru.alneria.sdk.coordinates.Bearing

data class LocationCourse(val value: Bearing, val accuracy: Bearing?) {
    companion object
}
