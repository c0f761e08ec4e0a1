package ru.alneria.sdk.map

/**
 * Contains the target number of frames per second.
 *
 * @property value The target number of frames per second.
 */
data class Fps(
    val value: Int = 0,
) {
    /**
     * Fps() with no argument has a value of 0.
     */
    companion object
}
