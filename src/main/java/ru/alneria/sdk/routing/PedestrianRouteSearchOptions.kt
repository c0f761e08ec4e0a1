/*
 * Two search flags with defaults: avoidStairways is false and useIndoor is true.
 */
package ru.alneria.sdk.routing

data class PedestrianRouteSearchOptions(
    val avoidStairways: Boolean = false,
    val useIndoor: Boolean = true
) {

    companion object
}
