package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import ru.alneria.sdk.routing.TrafficSpeedColor

/**
 * A custom view that displays traffic information along the route.
 * It shows the traffic speed on the route and the point objects (road events and intermediate points) ahead.
 */
class TrafficLineControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : NavigationControl(context, attrs, defStyle) {
    private val root: View
    private val locationIndicator: View
    private val pointObjectsContainer: ViewGroup
    private val trafficImageView: ImageView
    private var speedColors: List<TrafficSpeedColorRouteLongEntry> = emptyList()
    private var roadEvents: List<RoadEventRouteEntry> = emptyList()
    private var intermediatePoints: List<GeoPointRouteEntry> = emptyList()
    private var routeLength: Double = 0.0
    private var routePosition: Double = 0.0
    private var locationAnimator: ValueAnimator? = null
    private var coroutineScope: CoroutineScope? = null
    private var updateTrafficImageJob: Job? = null
    private var pointObjects: Set<TrafficLinePointObject> = emptySet()
    private val visiblePointObjects: MutableSet<TrafficLinePointObject> = mutableSetOf()

    /**
     * Part of the route that has already been travelled.
     * It is measured as a ratio between 0 and 1, with 0 representing the start of the route and 1 representing the end.
     */
    private val position: Float
        get() = if (routeLength != 0.0) (routePosition / routeLength).toFloat() else 0f

    /**
     * Side of the traffic line on which point objects are shown.
     */
    var pointObjectsPosition: PointObjectsPosition = PointObjectsPosition.RIGHT
        set(value) {
            // Skipping equal values avoids discarding and recreating every point object view.
            if (field == value) return
            field = value
            updatePointObjectsPosition()
        }

    init {
        // Markers use negative margins, such as -27 dp, and extend past the bounds, so clipping is
        // turned off to keep them drawn.
        clipChildren = false
        clipToPadding = false

        FrameLayout.inflate(context, R.layout.dgis_navigator_traffic_line_control, this)
        root = getChildAt(0)
        locationIndicator = findViewById(R.id.dgisTrafficLineLocationIndicator)
        pointObjectsContainer = findViewById(R.id.dgisTrafficLinePointObjects)

        trafficImageView = findViewById<ImageView>(R.id.dgisTrafficLineImage).apply {
            clipToOutline = true
            // All vertical positions scale with this height, so everything is recomputed, and the
            // indicator jumps without animation.
            onHeightChanged {
                updateLocationIndicator(animate = false)
                updateTrafficImage()
                updatePointObjectViews()
            }
        }

        // The setter does not run for the initial value, so the default side's margins are applied
        // here.
        updatePointObjectsPosition()
    }

    /**
     * Attaches the view to the [Model] instance.
     * This function is responsible for [model] channels subscribing.
     */
    override fun attachToModel(model: Model) {
        coroutineScope = MainScope()
        closeables.add(object : AutoCloseable {
            override fun close() {
                coroutineScope?.cancel()
                coroutineScope = null
            }
        })

        closeables.add(model.dynamicRouteInfoChannel.connect { info ->
            speedColors = info.traffic.speedColors.entries
            roadEvents = info.roadEvents.entries

            updateTrafficImage()
            updatePointObjects()
        })
        closeables.add(model.routeChannel.connect { info ->
            routeLength = info.route.geometry.length.millimeters.toDouble()
            intermediatePoints = info.route.intermediatePoints.entries

            updateLocationIndicator()
            updatePointObjects()
        })
        closeables.add(model.routePositionChannel.connect { point ->
            routePosition = point?.distance?.millimeters?.toDouble() ?: 0.0

            // A position change only adjusts the clip and does not rebuild the image.
            updateTrafficImageClip()
            updateLocationIndicator()
            updatePointObjectViews()
        })
    }

    /**
     * Rebuilds the traffic image from the traffic speed colors in the background.
     */
    private fun updateTrafficImage() {
        // This cancels the previous rebuild so that a slower, older result cannot overwrite a
        // drawable built from newer colors or a newer height.
        updateTrafficImageJob?.cancel()
        // There is no scope before attachToModel or after close, so the image is not rebuilt then.
        updateTrafficImageJob = coroutineScope?.launch {
            val drawable = withContext(Dispatchers.Default) {
                createTrafficDrawable(
                    trafficImageView.context,
                    trafficImageView.height,
                    routeLength,
                    speedColors,
                )
            }?.let { drawable ->
                // Wrap the drawable in a ClipDrawable so that we can partially display it to indicate the current position on the route.
                ClipDrawable(drawable, Gravity.TOP, ClipDrawable.VERTICAL)
            }
            trafficImageView.setImageDrawable(drawable)
            // A freshly wrapped ClipDrawable starts at level 0, which is fully clipped, so the
            // current position has to be applied again.
            updateTrafficImageClip()
        }
    }

    // The travelled part of the route is clipped away: as the position approaches the end of the route,
    // more of the image is clipped while the top part remains visible.
    private fun updateTrafficImageClip() {
        // ClipDrawable levels run from 0 to 10000. With a position of 0.25 the level is 7500, so
        // the top 75% of the image stays visible.
        val drawable = trafficImageView.drawable as? ClipDrawable
        /**
        * This code updates the clipping level of the [drawable] based on the current position along the route. 
        * The clipping level determines how much of the drawable is visible.
        * The lower the clipping level, the more of the drawable is clipped (or hidden).
        * The [position] variable represents the proportion
        * of the route that has been traveled, and the [drawable] is clipped proportionally.
        */
        drawable?.level = (10000 * (1 - position)).toInt()
    }

    /**
     * Updates location indicator to show the position along the route.
     * The movement of the location indicator to the new position is animated if [animate] is set.
     */
    private fun updateLocationIndicator(animate: Boolean = true) {
        // The indicator moves up from the bottom as the route is travelled. For example, with a
        // height of 400 px and a position of 0.25, it sits at 300 px minus 4 dp.
        val locationY = (trafficImageView.height * (1 - position)).toInt() - context.dp(4)
        locationAnimator?.cancel()
        locationAnimator = locationIndicator.setTopMargin(locationY, animate)
    }

    /**
     * Updates point objects to show the position along the route
     */
    private fun updatePointObjects() {
        pointObjects = getPointObjects(routeLength, roadEvents, intermediatePoints)
        updatePointObjectViews()
    }

    /**
     * Updates view on the point objects on the traffic line.
     * Adds those that have just appeared, and removes those that have been passed.
     * Views of point objects that are still ahead are kept.
     */
    private fun updatePointObjectViews() {
        val trafficHeight = trafficImageView.height
        // The height is 0 before layout. The onHeightChanged callback calls this again once the
        // height is known.
        if (trafficHeight == 0) return

        val pointsToRemove = mutableListOf<TrafficLinePointObjectView>()
        visiblePointObjects.clear()

        // First pass: identify points to be removed or kept
        for (i in 0 until pointObjectsContainer.childCount) {
            val view = pointObjectsContainer.getChildAt(i) as? TrafficLinePointObjectView ?: continue
            // Views already removing themselves are skipped, so their objects count as not visible
            // and may get a new view below.
            if (view.isRemoved) continue
            // An object is dropped once it has left the current set or its position is at or
            // behind the travelled ratio.
            if (view.pointObject !in pointObjects || view.pointObject.position <= position) {
                pointsToRemove.add(view)
            } else {
                visiblePointObjects.add(view.pointObject)
                // Kept views are moved to match the current height of the traffic line.
                view.setTopMargin((trafficHeight * (1 - view.pointObject.position)).toInt() - context.dp(12), false)
            }
        }

        // Second pass: add new point objects
        for (pointObject in pointObjects) {
            if (pointObject !in visiblePointObjects && pointObject.position > position) {
                val view = TrafficLinePointObjectView(context, pointObject, pointObjectsPosition).apply {
                    // Nearer objects draw above farther ones. An object at 0.3 gets z 0.7, which
                    // is above an object at 0.8 with z 0.2.
                    z = 1 - pointObject.position
                }

                val layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    // This uses the same bottom-up mapping as the location indicator. For example,
                    // 400 px with a position of 0.5 gives 200 px minus 12 dp.
                    topMargin = (trafficHeight * (1 - pointObject.position)).toInt() - context.dp(12)
                    leftMargin = if (pointObjectsPosition == PointObjectsPosition.LEFT) {
                        context.dp(-27)
                    } else {
                        context.dp(5)
                    }
                }

                pointObjectsContainer.addView(view, layoutParams)
            }
        }

        pointsToRemove.forEach { it.removeWithAnimation() }
    }

    /**
     * Updates markers position on the traffic line.
     * Changes root.layoutParams.leftMargin/rightMargin according to [pointObjectsPosition]
     */
    private fun updatePointObjectsPosition() {
        // Existing views were built for the previous side, so all of them are discarded and
        // recreated by updatePointObjectViews.
        pointObjectsContainer.removeAllViews()
        (root.layoutParams as MarginLayoutParams).apply {
            // Both margins are reset first so that switching sides does not leave 24 dp on both
            // sides.
            leftMargin = root.context.dp(8)
            rightMargin = root.context.dp(8)

            when (pointObjectsPosition) {
                PointObjectsPosition.LEFT -> {
                    leftMargin = root.context.dp(24)
                }

                PointObjectsPosition.RIGHT -> {
                    rightMargin = root.context.dp(24)
                }
            }
        }
        updatePointObjectViews()
    }

    enum class PointObjectsPosition {
        LEFT,
        RIGHT
    }
}

/**
 * Builds a one-pixel-wide vertical traffic bar. Returns null for zero height, zero route length or
 * a cancelled coroutine. Returns a plain blue fill when there are no entries.
 */
suspend fun createTrafficDrawable(
    context: Context,
    pixelsHeight: Int,
    routeLength: Double,
    entries: List<TrafficSpeedColorRouteLongEntry>
): Drawable? {
    if (pixelsHeight == 0) return null
    if (routeLength == 0.0) return null

    if (entries.isEmpty()) {
        return ColorDrawable(context.getThemeColor(R.attr.dgis_blueLineColor))
    }

    val minimalHeight = context.dp(2)

    val pixels = IntArray(pixelsHeight) { context.getThemeColor(R.attr.dgis_greenLineColor) }

    data class Layer(val type: TrafficSpeedColor, val color: Int)
    // Layers are painted over a green base in this order, so where entries overlap the later type
    // wins: DEEP_RED covers RED, which covers YELLOW.
    for ((type, color) in listOf(
        Layer(TrafficSpeedColor.UNDEFINED, context.getThemeColor(R.attr.dgis_undefinedLineColor)),
        Layer(TrafficSpeedColor.YELLOW, context.getThemeColor(R.attr.dgis_yellowLineColor)),
        Layer(TrafficSpeedColor.RED, context.getThemeColor(R.attr.dgis_redLineColor)),
        Layer(TrafficSpeedColor.DEEP_RED, context.getThemeColor(R.attr.dgis_deepRedLineColor)),
    )) {
        /**
         * Cancellation is checked between layers, so a cancelled caller gets null instead of a
         * finished bitmap.
         */
        if (!coroutineContext.isActive) return null
        for (entry in entries) {
            if (entry.value != type) continue

            // Distances are in millimeters, so routeLength must use the same unit. For example, an
            // entry at 250000 mm on a 1000000 mm route with a height of 100 gives startIndex 25.
            val startFraction = entry.point.distance.millimeters / routeLength
            val endFraction = (entry.point.distance.millimeters + entry.length.millimeters) / routeLength

            var startIndex = (startFraction * pixelsHeight).toInt().coerceIn(0, pixelsHeight - 1)
            // Short entries are widened to at least minimalHeight pixels so they stay visible,
            // then clamped. For example, start 25, end 26 and minimal 4 give an end of 29.
            var endIndex = (kotlin.math.ceil(endFraction * pixelsHeight).toInt())
                .let { if (it - startIndex < minimalHeight) startIndex + minimalHeight else it }
                .coerceIn(0, pixelsHeight - 1)

            // The route start is drawn at the bottom of the bitmap.
            for (i in startIndex..endIndex) {
                pixels[pixelsHeight - 1 - i] = color
            }
        }
    }

    if (!coroutineContext.isActive) return null

    val trafficBitmap =
        Bitmap.createBitmap(1, pixels.size, Bitmap.Config.ARGB_8888).also {
            it.setPixels(pixels, 0, 1, 0, 0, 1, pixels.size)
        }

    return BitmapDrawable(context.resources, trafficBitmap)
}

fun View.setTopMargin(value: Int, animate: Boolean): ValueAnimator? {
    // Throws ClassCastException unless the layout params are MarginLayoutParams.
    val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)

    if (!animate) {
        layoutParams.topMargin = value
        requestLayout()
        return null
    }

    // Animates from the current margin. The animator is returned so the caller can cancel it.
    return ValueAnimator.ofInt(layoutParams.topMargin, value).apply {
        duration = 250
        addUpdateListener {
            layoutParams.topMargin = it.animatedValue as Int
            requestLayout()
        }
        start()
    }
}

fun View.onHeightChanged(action: () -> Unit) {
    addOnLayoutChangeListener { _, _, _, _, _, _, oldTop, _, oldBottom ->
        if (height != oldBottom - oldTop) {
            action()
        }
    }
}
