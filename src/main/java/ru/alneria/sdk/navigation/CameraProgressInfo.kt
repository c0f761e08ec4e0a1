package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RoutePoint

/**
 * Route camera info.
 * 
 * @param camera route camera.
 * @param position driver's position on the route.
 * @param progress position of the driver relative to the camera.
 * 
 */
data class CameraProgressInfo(
    /**
     * Route camera.
     */
    val camera: RouteCamera,
    /**
     * Driver's position on the route.
     */
    val position: RoutePoint,
    /**
     * Position of the driver relative to the camera.
     */
    val progress: Float = 0f,
) {
    /**
     * progress defaults to 0f, and the empty companion allows static-style extensions.
     */
    public companion object
}
