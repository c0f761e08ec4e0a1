/*
 * Callback taking Unit that releases the optional Surface first and then the SurfaceTexture
 * whenever it is invoked.
 */
package ru.alneria.sdk.map

import android.graphics.SurfaceTexture
import android.view.Surface

internal class SurfaceReleaser(
    private val surfaceToRelease: Surface?,
    private val surfaceTexture: SurfaceTexture
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        surfaceToRelease?.release()
        surfaceTexture.release()
    }
}
