package ru.alneria.sdk.ui

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.alneria.sdk.Duration
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.max
import ru.alneria.sdk.milliseconds

/**
 * View fade in/out animator.
 *
 * Controls view visibility with a smooth fade-in/fade-out animation
 *
 * @param view View to show by fading in and hide by fading out.
 * @param animationDuration Duration of fade-in/fade-out animation.
 * @param showDelay Delay before showing the view.
 * @param hideDelay Delay before hiding the view.
 * @param minVisibleDuration Minimal time during which the view is visible. If 'hide' requested after
 * shorter time than the parameter, actual hide will be performed after the subsequent delay.
 */
class FadeAnimator(
    private val view: View,
    private val animationDuration: Duration = 300.milliseconds,
    private val showDelay: Duration = Duration.ZERO,
    private val hideDelay: Duration = 100.milliseconds,
    private val minVisibleDuration: Duration = Duration.ZERO
) {
    private var animator: ViewPropertyAnimator? = null
    private var currentHideDelay: Duration = hideDelay

    /**
     * The starting state follows the view's current visibility, and the timer starts when the
     * animator is created.
     */
    private var state: State = if (view.isVisible) State.VISIBLE else State.INVISIBLE
    private var stateChangeTimePoint = TimePoint.now()

    private fun setState(value: State) {
        if (state == value) {
            return
        }
        // The timestamp only moves on a real change, so setting the same state again does not
        // restart minVisibleDuration or the delays.
        stateChangeTimePoint = TimePoint.now()
        state = value
    }

    /**
     * Clamped at zero, so the delay arithmetic below never sees a negative elapsed time.
     */
    private val currentStateDuration: Duration
        get() = max(Duration.ZERO, (TimePoint.now() - stateChangeTimePoint))

    /**
     * Is the view visible?
     *
     * If set to `false` then the view will try to fade out; if currently visible then `hideDelay`
     * and `minVisibleDuration` will be taken into account.
     * If set to `true` then `showDelay` will be taken into account.
     */
    var visible: Boolean = state == State.VISIBLE
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateAnimation()
        }

    private fun updateAnimation() {
        // Past showDelay the fade-in is running. Until then it is only waiting and can still be
        // cancelled below.
        if (state == State.SHOW_ANIMATION && currentStateDuration > showDelay) {
            // Showing animation already started, can't do much here
            // Let it finish first, it will call us back then
            return
        }
        if (state == State.HIDE_ANIMATION && currentStateDuration > currentHideDelay) {
            // Hiding animation already started, can't do much here
            // Let it finish first, it will call us back then
            return
        }

        // Cancelling does not run withEndAction, so the state is not changed by the cancellation.
        animator?.cancel()
        animator = null

        val isTargetVisible = state == State.VISIBLE || state == State.SHOW_ANIMATION

        if (isTargetVisible == visible) {
            // Nothing to do, already there
            return
        }

        if (visible) {
            // The hide was still inside its delay, so the view is fully opaque. Going back to
            // VISIBLE restarts the visible-time count.
            if (state == State.HIDE_ANIMATION) {
                // Abort the pending hiding animation; the view is still visible.
                setState(State.VISIBLE)
                return
            }
            // Start from fully transparent so the fade-in always covers the whole alpha range.
            view.alpha = 0f
            view.isVisible = true

            setState(State.SHOW_ANIMATION)

            animator = view.animate().apply {
                duration = animationDuration.inMilliseconds
                alpha(1f)
                startDelay = showDelay.inMilliseconds
                // Calling updateAnimation again applies any change to visible made while the
                // fade-in was running.
                withEndAction {
                    animator = null
                    setState(State.VISIBLE)
                    updateAnimation()
                }
            }.also {
                it.start()
            }
        } else {
            // The fade-in has not started yet, so there is nothing on screen to fade out.
            if (state == State.SHOW_ANIMATION) {
                // Abort showing animation and immediately get to invisible state
                setState(State.INVISIBLE)
                return
            }
            // Example: minVisibleDuration 1000 ms, visible for 300 ms, hideDelay 100 ms gives a
            // 700 ms delay. After 2000 ms visible it gives -1000 ms, so 100 ms is used.
            val actualHideDelay = max(minVisibleDuration - currentStateDuration, hideDelay)
            currentHideDelay = actualHideDelay

            setState(State.HIDE_ANIMATION)

            animator = view.animate().apply {
                duration = animationDuration.inMilliseconds
                alpha(0f)
                startDelay = actualHideDelay.inMilliseconds
                withEndAction {
                    animator = null
                    setState(State.INVISIBLE)
                    // Invisible, not gone
                    view.isInvisible = true
                    updateAnimation()
                }
            }.also {
                it.start()
            }
        }
    }

    private enum class State {
        VISIBLE, INVISIBLE, SHOW_ANIMATION, HIDE_ANIMATION,
    }
}
