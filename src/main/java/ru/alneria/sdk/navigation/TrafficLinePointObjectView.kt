/*
 * Shows one traffic-line marker. It inflates a left- or right-sided layout and fills its icons and
 * optional caption from the marker data. On creation it fades and scales its content in. After a
 * delay it shrinks the large icon and caption away and fades the small icon in.
 * removeWithAnimation plays the entrance in reverse and detaches the view from its parent once
 * that animation ends.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.setTextAndVisibility

class TrafficLinePointObjectView(
    context: Context,
    val pointObject: TrafficLinePointObject,
    position: TrafficLineControl.PointObjectsPosition,
) : FrameLayout(context) {
    /**
     * Set when removal starts, so repeat calls to removeWithAnimation return early instead of
     * starting a second animation.
     */
    var isRemoved: Boolean = false
        private set

    private val root: View
    private val normalIcon: ImageView
    private val smallIcon: ImageView
    private val normalIconWithText: View

    init {
        inflate(context, when (position) {
            TrafficLineControl.PointObjectsPosition.RIGHT -> R.layout.dgis_navigator_traffic_line_point_object_view
            TrafficLineControl.PointObjectsPosition.LEFT -> R.layout.dgis_navigator_traffic_line_point_object_view_left
        }, this)

        // The inflated layout's top child; the show and remove animations scale and fade it rather
        // than this frame.
        root = getChildAt(0)

        normalIcon = findViewById(R.id.dgisNavigatorTrafficLinePointObjectNormalIcon)
        normalIcon.setImageResource(pointObject.type.toNormalIcon(position))

        smallIcon = findViewById(R.id.dgisNavigatorTrafficLinePointObjectSmallIcon)
        smallIcon.setImageResource(pointObject.type.toSmallIcon())

        findViewById<TextView>(R.id.dgisNavigatorTrafficLinePointObjectText).setTextAndVisibility(pointObject.text)

        normalIconWithText = findViewById(R.id.dgisNavigatorTrafficLinePointObjectNormalIconWithText)

        // Both animations start together, but the collapse waits 10_000 ms, so the full icon and
        // caption stay visible for ten seconds after the 250 ms entrance.
        runShowAnimation()
        runCollapseAnimation()
    }

    fun removeWithAnimation() {
        if (isRemoved) return
        isRemoved = true

        // The whole view is detached only in the end action, after the shrink has finished, so the
        // fade-out is visible.
        root.animate()
            .setDuration(ANIMATION_DURATION)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .withEndAction {
                (parent as ViewGroup).removeView(this)
            }
            .start()
    }

    private fun runShowAnimation() {
        root.alpha = 0f
        root.scaleX = 0f
        root.scaleY = 0f
        root.animate().apply {
            duration = ANIMATION_DURATION
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
        }.start()
    }

    private fun runCollapseAnimation() {
        normalIconWithText.animate().apply {
            startDelay = 10_000
            duration = ANIMATION_DURATION
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
        }.start()
        // This only raises alpha, so the small icon must start out transparent in the layout;
        // otherwise the fade has no visible effect.
        smallIcon.animate().apply {
            startDelay = 10_000
            duration = ANIMATION_DURATION
            alpha(1f)
        }.start()
    }

    companion object {
        /**
         * Milliseconds; shared by the entrance, collapse and removal animations.
         */
        const val ANIMATION_DURATION = 250L
    }
}
