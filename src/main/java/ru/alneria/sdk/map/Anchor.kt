package ru.alneria.sdk.map

/**
 * Specifies the relative position of the object corner that should be placed on the map element general coordinates.
 */
public data class Anchor(
    val x: Float = 0.5f,
    val y: Float = 0.5f
) {
    /**
     * Empty, but lets extension functions be declared on Anchor.Companion, for example presets
     * beside the 0.5/0.5 default.
     */
    public companion object
}
