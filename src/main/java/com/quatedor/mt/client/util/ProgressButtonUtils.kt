/*
 * Drives a composite button (a clickable constraint layout holding a progress bar, a loading
 * spinner, a label and a timer text) through a fixed set of visual states. initViews must run
 * first: it stores the views and observes stateProgressButton with the given lifecycle owner, so
 * each ProgressButtonState posted to that LiveData is applied through renderState. While a
 * countdown runs, callers size the bar with setMaxProgress, guarded by isNeedChangeMaxProgress,
 * and push millisecond values through updateProgress. Every view access is null-safe, so calls
 * made before initViews change nothing.
 */
package com.quatedor.mt.client.util

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.quatedor.mt.client.R

class ProgressButtonUtils {
    private var lifecycleOwner: LifecycleOwner? = null
    private var progressBarInButton: ProgressBar? = null
    private var rootConstraint: ConstraintLayout? = null
    private var loadingProgressBar: ProgressBar? = null
    private var context: Context? = null
    private var timerTextView: TextView? = null
    private var textInProgressButton: TextView? = null
    private var etaTimerProgressButton: TextView? = null
    var text: TextView? = null
    private var waitTimeText: TextView? = null
    /**
     * Starts as None, so once the owner is active the first observation renders the None look
     * without any post.
     */
    val stateProgressButton = MutableLiveData<ProgressButtonState>(ProgressButtonState.None)

    /**
     * Calling this twice adds a second observer, and each posted state is then rendered twice.
     */
    fun initViews(
        context: Context,
        rootConstraint: ConstraintLayout,
        progressBarInButton: ProgressBar,
        loadingProgressBar: ProgressBar,
        lifecycleOwner: LifecycleOwner,
        textInProgressButton: TextView?,
        timerTextView: TextView,
        etaTimerProgressButton: TextView? = null,
        clickListener: () -> Unit
    ) {
        this.context = context
        this.rootConstraint = rootConstraint
        this.progressBarInButton = progressBarInButton
        this.loadingProgressBar = loadingProgressBar
        this.lifecycleOwner = lifecycleOwner
        this.timerTextView = timerTextView
        this.etaTimerProgressButton = etaTimerProgressButton
        this.textInProgressButton = textInProgressButton
        rootConstraint?.setOnClickListener {
            clickListener()
        }
        stateProgressButton.observe(lifecycleOwner) { value ->
            renderState(value)
        }
    }

    /**
     * Replaces the listener installed by initViews; before initViews the root is null and nothing
     * is set.
     */
    fun setClickListener(clickListener: () -> Unit) {
        rootConstraint?.setOnClickListener {
            clickListener()
        }
    }

    /**
     * Progress is set equal to max, so the bar starts full; for example setMaxProgress(30000)
     * shows a full bar that updateProgress values then lower.
     */
    fun setMaxProgress(maxProgress: Int) {
        progressBarInButton?.max = maxProgress
        progressBarInButton?.setProgress(maxProgress)
    }

    /**
     * Also returns true while the bar is null, because null never equals an Int.
     */
    fun isNeedChangeMaxProgress(newMaxProgress: Int): Boolean {
        return progressBarInButton?.max != newMaxProgress
    }
    /**
     * Progress is in milliseconds and the timer shows whole seconds, truncated: 15999 gives "15
     * сек". The label switches from find_route to to_order only while it still shows find_route,
     * unless shouldSkipPreviousTextCheck forces the switch.
     */
    fun updateProgress(progress: Int, shouldSkipPreviousTextCheck: Boolean = false) {
        if (timerTextView?.visibility != View.VISIBLE) {
            timerTextView?.visibility = View.VISIBLE
        }

        if (textInProgressButton?.text == context?.resources?.getText(R.string.find_route) || shouldSkipPreviousTextCheck) {
          textInProgressButton?.text = context?.resources?.getText(R.string.to_order)
        }

        textInProgressButton?.invalidate()
        timerTextView?.text = "${progress / 1000} сек"
        progressBarInButton?.setProgress(progress, true)
    }

    /**
     * Each state maps to exactly one render method; a new ProgressButtonState subtype needs its
     * own branch here.
     */
    private fun renderState(value: ProgressButtonState) {
        when (value) {
            is ProgressButtonState.None -> {
                renderStateNone()
            }
            is ProgressButtonState.Loading -> {
                renderLoadingState()
            }
            is ProgressButtonState.EnableFalse -> {
                renderStateEnableFalse()
            }
            is ProgressButtonState.ProgressEnableFalse -> {
                renderStateProgressEnableFalse()
            }
            is ProgressButtonState.PaymentMethodNotSelected -> {
                renderStatePaymentMethodNotSelected()
            }
            is ProgressButtonState.Restart -> {
                renderStateRestart()
            }
        }
    }

    /**
     * Same look as None, except the label reads time_is_over, so the root stays clickable for a
     * restart.
     */
    private fun renderStateRestart() {
        rootConstraint?.isClickable = true
        rootConstraint?.isEnabled = true
        progressBarInButton?.progressTintList =
            context?.resources?.getColorStateList(R.color.new_primary, null)
        progressBarInButton?.setProgress(progressBarInButton?.max ?: 30000, true)
        progressBarInButton?.isEnabled = false
        progressBarInButton?.foreground = null
        loadingProgressBar?.visibility = View.GONE
        textInProgressButton?.text =
            context?.resources?.getText(R.string.time_is_over)
        timerTextView?.visibility = View.GONE
    }

    /**
     * Unlike the other states, this leaves the bar's progress and the label text as they were and
     * only greys the bar. It is also the only state that sets the label colour, and no other state
     * resets it to another colour.
     */
    private fun renderStatePaymentMethodNotSelected() {
        rootConstraint?.isClickable = false
        rootConstraint?.isEnabled = false
        rootConstraint?.isClickable = false
        progressBarInButton?.progressTintList =
            context?.resources?.getColorStateList(R.color.gray, null)
        progressBarInButton?.foreground = null
        textInProgressButton?.setTextColor(
            context?.resources?.getColorStateList(R.color.white, null)
        )
        loadingProgressBar?.visibility = View.GONE
        timerTextView?.visibility = View.GONE
    }

    /**
     * Only clickability is turned off; isEnabled keeps whatever the previous state set.
     */
    private fun renderStateProgressEnableFalse() {
        rootConstraint?.isClickable = false
        progressBarInButton?.progressTintList =
            context?.resources?.getColorStateList(R.color.gray, null)
        progressBarInButton?.foreground = null
        loadingProgressBar?.visibility = View.GONE
        timerTextView?.visibility = View.GONE
    }

    /**
     * Fills the bar without animation and restores the find_route label, which updateProgress
     * later checks before switching to to_order.
     */
    private fun renderStateEnableFalse() {
        rootConstraint?.isClickable = false
        rootConstraint?.isEnabled = false
        progressBarInButton?.setProgress(progressBarInButton?.max ?: 5000)
        progressBarInButton?.progressTintList =
            context?.resources?.getColorStateList(R.color.new_primary, null)
        progressBarInButton?.foreground = null
        loadingProgressBar?.visibility = View.GONE
        textInProgressButton?.text =
            context?.resources?.getText(R.string.find_route)
        timerTextView?.visibility = View.GONE
    }

    private fun renderStateNone() {
        rootConstraint?.isClickable = true
        rootConstraint?.isEnabled = true
        progressBarInButton?.progressTintList =
            context?.resources?.getColorStateList(R.color.new_primary, null)
        progressBarInButton?.setProgress(progressBarInButton?.max ?: 30000, true)
        progressBarInButton?.isEnabled = false
        progressBarInButton?.foreground = null
        loadingProgressBar?.visibility = View.GONE
        textInProgressButton?.text =
            context?.resources?.getText(R.string.find_route)
        timerTextView?.visibility = View.GONE
    }

    /**
     * Puts the loading drawable over the bar and shows the spinner, but leaves the label and
     * progress untouched. Every other state clears the foreground and hides the spinner, so
     * leaving Loading removes both.
     */
    private fun renderLoadingState() {
        rootConstraint?.isClickable = false
        progressBarInButton?.foreground =
            context?.resources?.getDrawable(R.drawable.foreground_loading, null)
        progressBarInButton?.progressTintList =
            context?.resources?.getColorStateList(R.color.gray, null)
        loadingProgressBar?.visibility = View.VISIBLE
        timerTextView?.visibility = View.GONE
    }


    /**
     * Each state is a singleton object, so posting the same state again gives an equal value and
     * renderState simply re-applies it.
     */
    sealed class ProgressButtonState {
        object None : ProgressButtonState()
        object Loading : ProgressButtonState()
        object EnableFalse : ProgressButtonState()
        object ProgressEnableFalse : ProgressButtonState()
        object PaymentMethodNotSelected : ProgressButtonState()
        object Restart : ProgressButtonState()
    }
}
