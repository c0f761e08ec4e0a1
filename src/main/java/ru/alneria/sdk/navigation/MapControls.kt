/*
 * Inflates a panel of map controls, shows each optional control only while the panel's height
 * leaves room for it, and fades the whole panel out 20 seconds after the last touch-down or after
 * the camera stops being busy. A touch-down or a BUSY camera state makes the panel visible again
 * and publishes the new visibility through visibilityChannel. Before attachToMap only touches
 * restart the timer; detachFromMap cancels the pending hide and closes the camera and its state
 * subscription.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import java.util.concurrent.TimeUnit
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

class MapControls @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : MapControl(context, attributeSet, defStyle) {

    /**
     * Holds the camera and its state subscription; detachFromMap closes every entry and then
     * empties the list.
     */
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    /**
     * Runs the delayed hide on the main thread; each scheduling first removes all pending
     * callbacks, so at most one hide is queued.
     */
    private val hideHandler = Handler(Looper.getMainLooper())

    /**
     * Layout is redone only on a real change, because while this is false the add-event button is
     * hidden whatever space is left.
     */
    var isAddRoadEventButtonVisible = false
        set(value) {
            if (field != value) {
                field = value
                updateControlsVisibility()
            }
        }

    /**
     * Starts true, matching the panel being shown until the first scheduled hide fires.
     */
    private val _visibilityChannel = MutableStatefulChannel(true)

    val visibilityChannel: StatefulChannel<Boolean>
        get() = _visibilityChannel

    private val addEventButton: View
    private val fadeAnimator: FadeAnimator
    private val hideableControls: List<View>
    private val unhideableControls: List<View>

    init {
        inflate(context, R.layout.dgis_navigator_map_controls, this)
        addEventButton = findViewById<View>(R.id.dgisNavigatorAddEventButton)
        fadeAnimator = FadeAnimator(getChildAt(0))
        hideableControls = listOf(
            findViewById(R.id.dgisNavigatorZoomControl),
            addEventButton,
            findViewById(R.id.dgisNavigatorTrafficAndParkingControl),
        )
        unhideableControls = listOf(
            findViewById(R.id.dgisNavigatorFollowControl),
            findViewById(R.id.dgisNavigatorCompassControl),
        )

        // Before the first layout every height is 0, so all fit checks pass; onLayout repeats this
        // with measured heights.
        updateControlsVisibility()
        scheduleHide()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            setVisible(true)
            scheduleHide()
        }
        // The gesture is not consumed, so it still reaches whatever handles it below, while the
        // hide timer restarts.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Posted so visibility changes are made after the current layout pass instead of inside
        // it.
        post {
            updateControlsVisibility()
        }
    }

    private fun updateControlsVisibility() {
        // Always-shown controls reserve their height first; the rest fit in list order, e.g.
        // height 500, follow 100, compass 100 leaves 300, zoom 200 leaves 100, add-event 80 leaves
        // 20, traffic 60 is hidden.
        var remainingHeight = height

        unhideableControls.forEach {
            remainingHeight -= it.height
        }

        hideableControls.forEach {
            when {
                it == addEventButton && !isAddRoadEventButtonVisible -> {
                    it.isVisible = false
                }
                it.height <= remainingHeight -> {
                    it.isVisible = true
                    remainingHeight -= it.height
                }
                else -> {
                    it.isVisible = false
                    // Once a control doesn't fit, all following controls are hidden as well
                    remainingHeight = -1
                }
            }
        }
    }

    override fun attachToMap(map: Map) {
        val camera = map.camera
        // The camera itself is registered so that it is closed on detach along with its
        // subscription.
        closeables.add(camera)

        closeables.add(camera.stateChannel.connect {
            when (it) {
                CameraState.BUSY -> {
                    setVisible(true)
                    // Prevent hiding while interacting
                    hideHandler.removeCallbacksAndMessages(null)
                }
                else -> scheduleHide()
            }
        })
    }

    override fun detachFromMap(map: Map) {
        hideHandler.removeCallbacksAndMessages(null)
        closeables.forEach {
            it.close()
        }
        closeables.clear()
    }

    private fun scheduleHide() {
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed({
            setVisible(false)
        }, TimeUnit.SECONDS.toMillis(20))
    }

    private fun setVisible(visible: Boolean) {
        fadeAnimator.visible = visible
        _visibilityChannel.value = visible
    }
}
