/*
 * A numeric reading with an optional accuracy, used by Location for altitude and ground speed.
 */
package ru.alneria.sdk.positioning

data class LocationFuzzyDouble(val value: Double, val accuracy: Double?) {
    companion object
}
