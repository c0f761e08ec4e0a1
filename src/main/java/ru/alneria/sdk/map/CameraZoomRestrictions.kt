package ru.alneria.sdk.map

/** Contains information about camera zoom restrictions */
public data class CameraZoomRestrictions (
    /** Minimum zoom value */
    val minZoom: Zoom = Zoom(0f),
    /** Maximum zoom value */
    val maxZoom: Zoom = Zoom(20f)
) {
    /**
     * The empty companion lets extension functions be declared on CameraZoomRestrictions.
     */
    public companion object
}
