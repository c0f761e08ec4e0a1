/*
 * Keeps child views pinned to geographic points on the map that contains this layout. Once
 * attached, it finds the enclosing map view (throwing if there is none), waits for the map, stores
 * its camera and subscribes to camera position changes. Each camera change sets
 * needUpdateAllChildren and requests layout. onLayout then projects each child's LayoutParams
 * position to screen coordinates and moves the child there through translation, not through its
 * layout bounds. On detach, the camera and the subscription are closed.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.alneria.sdk.geometry.GeoPointWithElevation

class SnapToMapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ViewGroup(context, attrs, defStyle) {

    private var camera: Camera? = null
    private val closeables = mutableListOf<AutoCloseable>()
    private var needUpdateAllChildren: Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        val mapView = findMapView(this)
            ?: throw RuntimeException("SnapToMapLayout should be placed inside MapView")

        mapView.getMapAsync {map ->
            if (!isAttachedToWindow) {
                return@getMapAsync
            }

            val mapCamera = map.camera
            camera = mapCamera
            // The camera and its subscription both go into closeables, so onDetachedFromWindow
            // releases them together.
            closeables.add(mapCamera)
            closeables.add(mapCamera.positionChannel.connect {
                // A camera move shifts every child's screen position, so all children are flagged,
                // not only those asking for layout.
                needUpdateAllChildren = true
                requestLayout()
            })
        }
    }

    override fun onDetachedFromWindow() {
        camera = null

        closeables.forEach {it.close()}
        closeables.clear()

        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Until the map callback has stored a camera, layout does nothing and children keep their
        // current translation.
        val mapCamera = camera ?: return

        mapCamera.projection.use { projection ->
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child.visibility == View.GONE) {
                    continue
                }

                // A child that requested layout is measured without constraints and laid out at
                // the origin; its placement then comes only from translation below. Other children
                // are skipped unless the camera has moved.
                if (child.isLayoutRequested) {
                    val measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    child.measure(measureSpec, measureSpec)
                    child.layout(0, 0, child.measuredWidth, child.measuredHeight)
                } else if (!needUpdateAllChildren) {
                    continue
                }

                // The cast relies on checkLayoutParams and generateLayoutParams having given every
                // child this LayoutParams type; any other type throws ClassCastException.
                val lp = child.layoutParams as LayoutParams

                val location = projection.mapToScreen(lp.position)
                if (location == null) {
                    // Move children without a screen position far off-screen
                    child.translationX = 1_000_000f
                    child.translationY = 1_000_000f
                } else {
                    // Example: width 100, anchor.x 0.5 and offsetX 4 give -50 + 4 = -46, so a
                    // projected x of 300 puts the child's left edge at 254.
                    val offsetX = -child.width * lp.anchor.x + lp.offsetX
                    val offsetY = -child.height * lp.anchor.y + lp.offsetY

                    child.translationX = location.x + offsetX
                    child.translationY = location.y + offsetY
                }
            }
        }
        // The flag is cleared after the pass, so later layouts touch only children that request
        // it, until the camera moves again.
        needUpdateAllChildren = false
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams? {
        if (attrs == null) {
            return null
        }

        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        if (p == null) {
            return null
        }

        return LayoutParams(p)
    }

    class LayoutParams : ViewGroup.LayoutParams {
        var position: GeoPointWithElevation
        var anchor: Anchor
        var offsetX: Float
        var offsetY: Float

        constructor(width: Int, height: Int, position: GeoPointWithElevation, anchor: Anchor = Anchor(),
            offsetX: Float = 0.0f, offsetY: Float = 0.0f) : super(width, height) {
            this.position = position
            this.anchor = anchor
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            // Params inflated from XML start at (0, 0) with a default anchor and zero offsets; the
            // position has to be set in code.
            position = GeoPointWithElevation(0.0, 0.0)
            anchor = Anchor()
            offsetX = 0.0f
            offsetY = 0.0f
        }

        constructor(source: ViewGroup.LayoutParams) : super(source) {
            // When the source is this class, the copy reuses its position and anchor objects; a
            // plain ViewGroup.LayoutParams keeps only its size and gets the defaults.
            val extra = source as? LayoutParams
            position = extra?.position ?: GeoPointWithElevation(0.0, 0.0)
            anchor = extra?.anchor ?: Anchor()
            offsetX = extra?.offsetX ?: 0.0f
            offsetY = extra?.offsetY ?: 0.0f
        }
    }
}
