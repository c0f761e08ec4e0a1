/*
 * Base view that must sit inside a MapView and gives subclasses the map once it is available.
 * Detaching calls detachFromMap only if attachToMap ran, then drops the stored reference.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class MapControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var map: Map? = null

    override fun onAttachedToWindow() {
        if (isInEditMode) return
        val view = findMapView(this)
            ?: throw RuntimeException("MapControl should be placed inside MapView")

        super.onAttachedToWindow()
        view.getMapAsync {
            // The map may arrive after the view has been detached, so attaching is skipped then to
            // keep attach and detach paired.
            if (isAttachedToWindow) {
                map = it
                attachToMap(it)
            }
        }
    }

    protected abstract fun attachToMap(map: Map)

    override fun onDetachedFromWindow() {
        map?.let { detachFromMap(it) }
        map = null
        super.onDetachedFromWindow()
    }

    protected abstract fun detachFromMap(map: Map)
}
