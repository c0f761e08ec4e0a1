/*
 * Pairs a previous camera position point with the previous camera behaviour.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraPositionPoint

internal data class MapNavigationState(
    val prevPositionPoint: CameraPositionPoint,
    val prevCameraBehaviour: CameraBehaviour,
)
