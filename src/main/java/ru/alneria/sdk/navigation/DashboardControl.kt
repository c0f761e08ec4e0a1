/*
 * Drives a bottom-sheet navigation dashboard. The view inflates its layout and wires its tile
 * clicks, and once attached to a window it looks up a BottomSheetBehavior from its layout params.
 * Slide events from the sheet switch the header's expanded flag and the visibility of the content.
 * collapse() stores an action that the collapsed-state callback runs. In attachToModel, the route
 * channel decides whether the audio tile shows, and the header's height channel places the content
 * below the header. The setters for isFreeRoam, onFinishClicked and onShowRouteClicked keep the
 * tiles' visibility consistent with each other.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.ui.dp

class DashboardControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {
    /**
     * Stays null until initBottomSheetBehavior finds a behavior; while it is null, collapse and
     * toggleExpandedState do nothing.
     */
    private var behavior: BottomSheetBehavior<DashboardControl>? = null
    /**
     * Each collapse call clears this first, so a newer collapse discards an older pending action
     * that has not run yet.
     */
    private var afterCollapsedAction: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, but initBottomSheetBehavior returns early once a behavior exists,
        // so the sheet callback is added only once.
        initBottomSheetBehavior()
    }

    val remainingRouteInfoControl: RemainingRouteInfoControl
    val headerHeight: Int get() = remainingRouteInfoControl.heightChannel.value

    private val freeRoamControl: View
    private val contentView: View
    private val finishButton: View
    private val soundIcon: ImageView
    private val soundSettingsSubtitle: TextView
    private val audioControlView: View
    private val showRouteControl: View
    /**
     * Set only from the route's search options in attachToModel; it stays false until a route
     * arrives.
     */
    private var hasAudioInstructions: Boolean = false

    /**
     * While true, both the audio tile and the show-route tile are hidden, whatever their other
     * conditions are.
     */
    var isFreeRoam: Boolean = false
        set(value) {
            field = value
            if (value) {
                remainingRouteInfoControl.visibility = View.GONE
                freeRoamControl.visibility = View.VISIBLE
            } else {
                remainingRouteInfoControl.visibility = View.VISIBLE
                freeRoamControl.visibility = View.GONE
            }
            updateAudioControlVisibility()
            updateShowRouteControlVisibility()
        }

    var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // The finish button is shown only while a handler is set.
            finishButton.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    var onShowRouteClicked: (() -> Unit)? = null
        set(value) {
            field = value
            updateShowRouteControlVisibility()
        }

    init {
        // Inflates into this view; every findViewById below depends on the ids in this layout.
        FrameLayout.inflate(context, R.layout.dgis_navigator_dashboard_control, this)

        remainingRouteInfoControl = findViewById(R.id.dgisNavigatorRemainingRouteInfoControl)

        freeRoamControl = findViewById(R.id.dgisNavigatorFreeRoamControl)

        contentView = findViewById<View>(R.id.dgisNavigatorDashboardContent).apply {
            // The content starts invisible; setExpanded shows it once the sheet slides away from
            // the collapsed position.
            visibility = View.INVISIBLE
        }

        finishButton = findViewById<View>(R.id.dgisNavigatorDashboardFinishButton).apply {
            setOnClickListener { onFinishClicked?.invoke() }
        }
        soundIcon = findViewById(R.id.dgisNavigatorDashboardAudioIcon)
        soundSettingsSubtitle = findViewById(R.id.dgisNavigatorDashboardSoundSettingsSubtitle)
        findViewById<View>(R.id.dgisNavigatorFreeRoamHideButton).setOnClickListener { collapse() }

        findViewById<View>(R.id.dgisNavigatorDashboardTapArea).setOnClickListener {
            toggleExpandedState()
        }

        audioControlView = findViewById<View>(R.id.dgisNavigatorDashboardAudioTile).apply {
            setOnClickListener { toggleSoundSettings() }
        }

        showRouteControl = findViewById<View>(R.id.dgisNavigatorDashboardShowRouteTile).apply {
            // The handler runs only after the sheet reports collapsed, or right away if it is
            // already collapsed.
            setOnClickListener { collapse { onShowRouteClicked?.invoke() } }
        }
        // At this point isFreeRoam and hasAudioInstructions are false and onShowRouteClicked is
        // null, so the audio tile starts GONE and the show-route tile starts GONE.
        updateAudioControlVisibility()
        updateShowRouteControlVisibility()
    }

    override fun attachToModel(model: Model) {
        closeables.add(model.routeChannel.connect { routeInfo ->
            hasAudioInstructions = false
            val routeBuildOptions = routeInfo.routeBuildOptions
            if (routeBuildOptions != null) {
                val routeSearchOptions = routeBuildOptions.routeSearchOptions
                if (routeSearchOptions != null) {
                    hasAudioInstructions = routeSearchOptions.isCar ||
                            routeSearchOptions.isTruck ||
                            routeSearchOptions.isPedestrian
                }
            }
            updateAudioControlVisibility()
        })

        closeables.add(
            remainingRouteInfoControl.heightChannel.connect(DirectUiThreadExecutor) { height ->
                (contentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    height - context.dp(8)
                contentView.requestLayout()
            })
    }

    fun collapse(action: (() -> Unit)? = null) {
        behavior?.let {
            // Cleared before branching, so the already-collapsed path never leaves a stale action
            // behind.
            afterCollapsedAction = null
            if (it.state != BottomSheetBehavior.STATE_COLLAPSED) {
                // The action runs once the sheet reports the collapsed state.
                // Stored before the state request and run by onStateChanged once the sheet reports
                // collapsed.
                afterCollapsedAction = action
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                action?.invoke()
            }
        }
    }

    fun toggleExpandedState() {
        behavior?.let {
            // Any state other than collapsed, including dragging or settling, is sent to
            // collapsed.
            it.state = if (it.state == BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun initBottomSheetBehavior() {
        if (behavior != null) {
            return
        }

        behavior = try {
            BottomSheetBehavior.from(this@DashboardControl)
        } catch (e: Exception) {
            // If the layout params carry no BottomSheetBehavior, from throws; behavior stays null
            // and the next attach tries again.
            return
        }

        behavior?.let { layoutBehavior ->
            fun setExpanded(value: Boolean) {
                // Slide events arrive many times per drag, so this guard skips the view updates
                // until the expanded flag actually flips.
                if (remainingRouteInfoControl.expanded == value) {
                    return
                }

                remainingRouteInfoControl.expanded = value
                contentView.visibility = if (value) View.VISIBLE else View.INVISIBLE
                updateSoundIconAndSubtitle()
            }

            // Syncs the header and content with the sheet's state at setup time, before any slide
            // event arrives.
            setExpanded(layoutBehavior.state != BottomSheetBehavior.STATE_COLLAPSED)

            layoutBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Runs the stored action only on collapsed, then clears it so it runs
                        // once.
                        afterCollapsedAction?.invoke()
                        afterCollapsedAction = null
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The offset is 0 when the sheet is collapsed and 1 when it is expanded, so
                    // any visible lift counts as expanded; for example, 0.0005 still counts as
                    // collapsed.
                    setExpanded(slideOffset > 0.001)
                }
            })
        }
    }

    private fun toggleSoundSettings() {
        // Does nothing when no navigation manager or no sound settings are available. Otherwise it
        // toggles the instructions category and assigns the set back so the settings setter sees
        // the change.
        getNavigationManager(this)?.soundNotificationSettings?.let { settings ->
            settings.enabledSoundCategories.let { categories ->
                if (categories.contains(SoundCategory.INSTRUCTIONS)) {
                    categories.remove(SoundCategory.INSTRUCTIONS)
                } else {
                    categories.add(SoundCategory.INSTRUCTIONS)
                }
                settings.enabledSoundCategories = categories
            }
            updateSoundIconAndSubtitle()
        }
    }

    private fun updateSoundIconAndSubtitle() {
        getNavigationManager(this)?.soundNotificationSettings?.let { settings ->
            val isEnabled = settings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)
            soundIcon.setImageResource(
                if (isEnabled) R.drawable.dgis_navi_ic_audio_on
                else R.drawable.dgis_navi_ic_audio_off
            )
            soundIcon.backgroundTintList = soundIcon.context.getThemeColorStateList(
                if (isEnabled) R.attr.dgis_tileIconBackgroundActiveColor
                else R.attr.dgis_tileIconBackgroundDeactiveColor
            )
            soundSettingsSubtitle.text = context.getString(
                if (isEnabled) R.string.dgis_navi_sound_settings_subtitle_on
                else R.string.dgis_navi_sound_settings_subtitle_off
            )
        }
    }

    private fun updateAudioControlVisibility() {
        // The audio tile shows only for a routed drive with audio instructions, never in free
        // roam.
        audioControlView.visibility = if (!isFreeRoam && hasAudioInstructions) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateShowRouteControlVisibility() {
        showRouteControl.visibility = if (!isFreeRoam && onShowRouteClicked != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
