package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize

/**
 * Internal class for creation static map options.
 */
data class StaticMapOptionsInternal(
    /**
     * Exported map image logical size.
     */
    val size: ScreenSize,
    /**
     * Exported map image ppi.
     */
    val ppi: DevicePpi,
    /**
     * Map camera position setting.
     */
    val cameraPosition: CameraPosition,
) {
    /**
     * @ignore
     */
    companion object {
    }
}
