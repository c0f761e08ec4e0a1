/*
 * Shows a prompt about an alternative route, with apply and deny buttons and a progress bar that
 * fills over 30 seconds and then hides the prompt. attachToModel creates a main-thread coroutine
 * scope and subscribes to the model's better-route channel. It also wires both buttons to
 * model.applyBetterRoute. Each channel value goes to applyVisibleState. That method stops any
 * running countdown, sets the prompt text from the time difference, starts a new countdown and
 * publishes visibility through visibilityChannel.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import ru.alneria.sdk.Duration
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.seconds

class BetterRoutePromptControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {
    /**
     * Starts false and is only written by applyVisibleState; outside code sees it read-only
     * through visibilityChannel.
     */
    private val _visibilityChannel = MutableStatefulChannel(false)
    val visibilityChannel: StatefulChannel<Boolean> = _visibilityChannel

    private val progressBar: ProgressBar

    /**
     * Null before attachToModel and after close; the countdown launch uses ?. so no countdown runs
     * while it is null.
     */
    private var coroutineScope: CoroutineScope? = null
    private var progressJob: Job? = null

    init {
        FrameLayout.inflate(context, R.layout.dgis_navigator_better_route_prompt_control, this)
        progressBar = findViewById(R.id.dgisNavigatorBetterRoutePromptProgressBar)
    }

    override fun attachToModel(model: Model) {
        coroutineScope = MainScope()
        // Cancelling the scope on close also cancels any countdown job launched in it.
        closeables.add(AutoCloseable {
            coroutineScope?.cancel()
            coroutineScope = null
        })

        closeables.add(model.betterRouteChannel.connect { betterRoute ->
            applyVisibleState(betterRoute, model.duration)
        })
        findViewById<ImageButton>(R.id.dgisNavigatorBetterRoutePromptApplyButton)
            .setOnClickListener { model.applyBetterRoute(true) }
        findViewById<ImageButton>(R.id.dgisNavigatorBetterRoutePromptDenyButton)
            .setOnClickListener { model.applyBetterRoute(false) }
    }

    /**
     * A null route hides the prompt and resets the bar; a non-null route rewrites the text and
     * restarts the countdown from zero.
     */
    private fun applyVisibleState(betterRouteInfo: BetterRouteInfo?, currentDuration: Duration?) {
        // Keeps a single loop driving progressBar. When the countdown itself calls this with null,
        // it cancels its own job and then leaves through break.
        progressJob?.cancel()
        progressJob = null

        if (betterRouteInfo == null) {
            _visibilityChannel.value = false
            progressBar.progress = 0
            return
        }

        val applyText = findViewById<TextView>(R.id.dgisNavigatorBetterRoutePromptApplyText)
        applyText.text =
            if (currentDuration == null) {
                applyText.context.getString(R.string.dgis_navi_better_route_found_without_time)
            } else {
                // The saving is the current duration minus the new route's duration from its start
                // point. For example, 20 min against 15 min gives 5, the "better" text; 20 against
                // 22 gives -2, shown as 2 in the "longer" text.
                val savedMinutes = (currentDuration - betterRouteInfo.trafficRoute.traffic.durations
                    .calculateDuration(betterRouteInfo.startPoint)).inMinutes
                if (savedMinutes > 0) {
                    applyText.context.getString(R.string.dgis_navi_better_route_found_with_time, savedMinutes)
                } else if (savedMinutes < 0) {
                    applyText.context.getString(R.string.dgis_navi_longer_route_found_with_time, -savedMinutes)
                } else {
                    applyText.context.getString(R.string.dgis_navi_route_found_same_time)
                }
            }

        val countdownDuration = 30.seconds
        // Fills the progress bar over the countdown, then hides the prompt.
        progressJob = coroutineScope?.launch {
            val t0 = TimePoint.now()
            while (true) {
                val dt = TimePoint.now() - t0
                // The fraction of the countdown elapsed; for example, 15 s gives 0.5, so the bar
                // is set to half of max.
                val progress = dt.inMilliseconds.toDouble() / countdownDuration.inMilliseconds
                if (progress >= 1.0) {
                    applyVisibleState(null, null)
                    break
                }
                progressBar.progress = (progress * progressBar.max).toInt()
                // Progress is updated at most once per animation frame.
                awaitAnimationFrame()
            }
        }

        // The launched loop runs on a later main-thread dispatch, so true is published before the
        // first progress update.
        _visibilityChannel.value = true
    }
}

/**
 * Suspends until the view's next animation frame; on cancellation the posted runnable is removed
 * so it never resumes a cancelled continuation.
 */
private suspend fun View.awaitAnimationFrame(): Unit = suspendCancellableCoroutine { continuation ->
    val runner = Runnable { continuation.resume(Unit) }
    postOnAnimation(runner)
    continuation.invokeOnCancellation {
        removeCallbacks(runner)
    }
}
