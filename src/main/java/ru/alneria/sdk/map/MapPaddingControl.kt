/*
 * Keeps the map camera's padding matched to this control's layout. Attaching applies padding
 * computed against the map view found by findMapView and reapplies it on every global layout.
 * Detaching stops listening, restores the padding saved at attach time and closes the camera.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

internal class MapPaddingControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): MapControl(context, attrs, defStyle), ViewTreeObserver.OnGlobalLayoutListener {
    private var camera: Camera? = null
    private var prevPadding: Padding? = null

    override fun attachToMap(map: Map) {
        viewTreeObserver.addOnGlobalLayoutListener(this)
        val camera = map.camera
        // Saved before applyPadding overwrites it, so detachFromMap can put it back.
        prevPadding = camera.padding
        applyPadding(camera)
        this.camera = camera
    }

    override fun detachFromMap(map: Map) {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        camera?.let { camera ->
            prevPadding?.let {
                camera.setPadding(it)
            }
            this.camera = null
            prevPadding = null
            camera.close()
        }
    }

    private fun applyPadding(camera: Camera) {
        // If no map view is found, the camera padding stays unchanged.
        findMapView(this)?.let { mapView ->
            val padding = this.getPadding(mapView)
            camera.setPadding(padding)
        }
    }

    override fun onGlobalLayout() {
        camera?.let { applyPadding(it) }
    }
}
