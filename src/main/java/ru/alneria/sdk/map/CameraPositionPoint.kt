package ru.alneria.sdk.map

/** Camera position point */
public data class CameraPositionPoint(
    /** X coordinate */
    val x: Float = 0.5f,
    /** Y coordinate */
    val y: Float = 0.5f
) {
    /**
     * The empty companion lets extension functions be added on CameraPositionPoint.
     */
    public companion object
}
