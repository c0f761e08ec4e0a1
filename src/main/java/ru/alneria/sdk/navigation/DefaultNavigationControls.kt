/*
 * Hosts the default navigation UI as a view that inflates one controls layout per screen
 * orientation and keeps its cards and buttons consistent with the navigator. Events from the
 * model's state and route channels, the manager's indoor detector and the child controls' own
 * channels update a few private flags. Each event then re-runs the matching update functions,
 * which recompute visibility, map padding and bottom-sheet peek height from those flags and the
 * current binding. Model and manager subscriptions go into the inherited closeables and survive
 * re-inflation. Subscriptions to child views go into localCloseables and are closed whenever the
 * layout is replaced.
 */
package ru.alneria.sdk.navigation

import android.content.res.Configuration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.databinding.DgisDefaultNavigationControlsBinding
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.TransportType
import ru.alneria.sdk.ui.FadeAnimator
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.setMargins

/**
 * [DefaultNavigationControls] is a set of cards and simple buttons that provide user with default
 * navigation actions.
 */
@Suppress("unused")
public class DefaultNavigationControls : NavigationControl {
    /**
     * The UI state used until the navigator reports its own state.
     * Cannot be set after the view is attached to window.
     */
    public var defaultState: State = State.NAVIGATION
        set(value) {
            // defaultState stands in for the navigator state inside isFreeRoam until the first
            // state event, and the layout built in onAttachedToWindow reads it, so changes are
            // rejected from attachment on.
            if (isAttachedToWindow) {
                throw IllegalStateException(
                    "defaultMode property cannot be set after the view is attached to window!",
                )
            }
            field = value
        }

    /**
     * Last value pushed by the model's stateChannel; null until the first event, and until then
     * the free-roam check falls back to defaultState.
     */
    private var navigatorState: State? = null
    private var isDashboardActive = false
    /**
     * Takes the navigator state when known, otherwise defaultState. A true value hides the traffic
     * line, sets the dashboard peek height to 0 and enables the add-road-event and show-dashboard
     * buttons.
     */
    private val isFreeRoam: Boolean
        get() = navigatorState?.let { it.isFreeRoamState() } ?: defaultState.isFreeRoamState() ?: false
    private lateinit var binding: DgisDefaultNavigationControlsBinding
    /**
     * This animator and the two below are created during inflation and nulled at the start of
     * inflateLayout; while one is null, its update function sets visibility directly instead of
     * fading.
     */
    private var dashboardVisibilityAnimator: FadeAnimator? = null
    private var trafficLineControlFadeAnimator: FadeAnimator? = null
    private var routeOverviewControlFadeAnimator: FadeAnimator? = null
    /**
     * Mirrors the better-route prompt's visibility channel; while true the dashboard is hidden.
     */
    private var hasBetterRoutePrompt: Boolean = false
    /**
     * Records whether the finish-route sheet was last expanded, so a refresh that is not forced
     * re-expands it only in that case.
     */
    private var isFinishRouteControlExpanded: Boolean = false
    /**
     * Shared by the dashboard and the finish-route control; the show-dashboard button appears only
     * in free roam and only while this is non-null.
     */
    public var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Without a binding there are no views yet; inflateLayout calls setupOnFinishClicked
            // itself, so the handler is applied at inflation.
            if (::binding.isInitialized) {
                setupOnFinishClicked()
                updateFreeRoamControlsVisibility()
            }
        }
    /**
     * Orientation of the inflated layout; null means nothing is inflated yet, and an equal value
     * makes inflateLayout return at once.
     */
    private var orientation: Int? = null
    /**
     * Starts true so the speed and parking controls show before any route arrives; onRoute
     * recomputes it.
     */
    private var isCarOrPublicRoute: Boolean = true
    private var route: Route? = null

    /**
     * Subscriptions tied to the views of the current inflation, as opposed to the inherited
     * closeables used for model and manager channels.
     */
    private val localCloseables = mutableListOf<AutoCloseable>()

    private var lanesControlVisible = false
    private var cameraControlVisible = false
    private var additionalManeuverControlVisible = false
    private var isIndoor = false

    /** @suppress */
    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        super(context, attrs, defStyle)

    override fun attachToManager(manager: NavigationManager) {
        super.attachToManager(manager)
        // Kept in closeables so it outlives re-inflation; the views are touched only when the
        // indoor flag actually changes.
        closeables.add(
            manager.indoorDetector.indoorChannel.connect { value ->
                if (isIndoor != value) {
                    isIndoor = value
                    updateTrafficLineControlVisibility()
                    updateIndoorControlVisibity()
                }
            },
        )
    }

    override fun attachToModel(model: Model) {
        // The handlers read binding directly, so they rely on onAttachedToWindow having inflated
        // the layout.
        closeables.add(model.stateChannel.connect(::onStateChanged))
        closeables.add(model.routeChannel.connect(::onRoute))
    }

    private fun inflateLayout(newOrientation: Int) {
        if (orientation == newOrientation) {
            return
        }
        // On an orientation change the old views and their subscriptions are torn down first, so
        // no callback keeps updating views of the discarded binding.
        if (orientation != null) {
            removeAllViews()
            localCloseables.forEach { it.close() }
            localCloseables.clear()
            additionalManeuverControlVisible = false
            lanesControlVisible = false
            cameraControlVisible = false
        }
        trafficLineControlFadeAnimator = null
        routeOverviewControlFadeAnimator = null
        dashboardVisibilityAnimator = null
        // The overview flag lives in the old show-route control, so it is read before binding is
        // replaced and then copied onto the new control.
        val prevIsRouteOverview =
            if (::binding.isInitialized) binding.dgisNavigatorShowRouteControl.isRouteOverview else false
        // attachToRoot is true, so the inflated views become children of this control.
        binding = DgisDefaultNavigationControlsBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true,
        )
        orientation = newOrientation

        if (prevIsRouteOverview) {
            binding.dgisNavigatorShowRouteControl.isRouteOverview = prevIsRouteOverview
        }
        initDashboardControl()
        initAddRoadEventControls()
        initFinishRouteControl()
        initBetterRoutePromptControl()

        // The traffic-line and route-overview animators are only created further down, so these
        // first calls set those two visibilities without fading.
        updateSpeedControlVisibility()
        updateFreeRoamControlsVisibility()
        updateTrafficLineControlVisibility()
        updateMapPadding()
        updateRouteOverviewVisibility()
        updateParkingButtonVisibility()
        updateIndoorControlVisibity()

        binding.dgisNavigatorShowDashboardButton.setOnClickListener {
            binding.dgisNavigatorDashboardControl.toggleExpandedState()
        }

        binding.dgisNavigatorMapControls.findViewById<View>(R.id.dgisNavigatorAddEventButton).setOnClickListener {
            binding.dgisNavigatorAddRoadEventControls.show()
        }

        // In landscape, visible map controls count as an open left menu that hides the traffic
        // line, so each change re-evaluates it.
        localCloseables.add(
            binding.dgisNavigatorMapControls.visibilityChannel.connect {
                updateTrafficLineControlVisibility()
            },
        )

        binding.dgisNavigatorTrafficLineControl.apply {
            trafficLineControlFadeAnimator = FadeAnimator(this, 200.milliseconds, hideDelay = Duration.ZERO)
            // Point objects go on the left of the traffic line in landscape and on the right
            // otherwise.
            pointObjectsPosition = if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                TrafficLineControl.PointObjectsPosition.LEFT
            } else {
                TrafficLineControl.PointObjectsPosition.RIGHT
            }
            setOnClickListener { showRoute() }
        }

        initRouteOverviewControl()
        setupOnFinishClicked()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds only when the orientation differs from the inflated one; other configuration
        // changes end in the early return.
        inflateLayout(newOrientation = newConfig.orientation)
    }

    override fun onAttachedToWindow() {
        // Inflating before super.onAttachedToWindow means the views exist by the time attachment
        // completes.
        inflateLayout(resources.configuration.orientation)
        super.onAttachedToWindow()
    }

    private fun onStateChanged(value: State) {
        navigatorState = value

        if (navigatorState != State.NAVIGATION) {
            // Reset RouteOverview state when exiting from Navigation
            binding.dgisNavigatorShowRouteControl.isRouteOverview = false
        }

        updateDashboardControlVisibility()
        updateBetterRouteInfoControlVisibility()
        // true forces the finish card open, so entering FINISHED always expands it.
        updateFinishRouteControlVisibility(true)
        updateFreeRoamControlsVisibility()
        updateTrafficLineControlVisibility()
        updateDashboardPeekHeight()
    }

    private fun initDashboardControl() {
        // Inflating while already FINISHED starts the dashboard hidden.
        if (navigatorState == State.FINISHED) {
            binding.dgisNavigatorDashboardControl.visibility = GONE
        }

        val fade = binding.dgisNavigatorDashboardFade
        fade.setOnClickListener {
            binding.dgisNavigatorDashboardControl.collapse()
        }

        // The dashboard is a bottom sheet. Its slide offset becomes the overlay's alpha, so at 0.5
        // the overlay is half opaque, and at 0 (collapsed) the overlay is removed with GONE.
        val behavior = BottomSheetBehavior.from(binding.dgisNavigatorDashboardControl)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                isDashboardActive = newState != BottomSheetBehavior.STATE_COLLAPSED
                updateBetterRouteInfoControlVisibility()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                fade.alpha = slideOffset
                fade.visibility = if (slideOffset != 0f) VISIBLE else GONE
            }
        })
        dashboardVisibilityAnimator =
            FadeAnimator(binding.dgisNavigatorDashboardControl, 200.milliseconds, hideDelay = Duration.ZERO)
        // When the remaining-route card changes height, both peek height and map padding depend on
        // it, so both are recomputed.
        localCloseables.add(
            binding.dgisNavigatorDashboardControl.remainingRouteInfoControl.heightChannel.connect(
                DirectUiThreadExecutor,
            ) {
                updateDashboardPeekHeight()
                updateMapPadding()
            },
        )
    }

    private fun initAddRoadEventControls() {
        // Opening road-event reporting from the dashboard collapses the sheet before showing the
        // road-event card.
        binding.dgisNavigatorDashboardControl.remainingRouteInfoControl.onAddRoadEventButtonClicked = {
            binding.dgisNavigatorDashboardControl.collapse()
            binding.dgisNavigatorAddRoadEventControls.show()
        }
        localCloseables.add(
            binding.dgisNavigatorAddRoadEventControls.cardHeightChannel.connect { updateMapPadding() },
        )
    }

    /**
     * The map's bottom margin is the largest of a 68 dp floor and the heights of the bottom cards.
     * For example, with dp(68) giving 204, a visible dashboard whose headerHeight is 300 and dp(8)
     * giving 24, and both other cards at 0, the margin is max(204, 276, 0, 0) = 276.
     */
    private fun updateMapPadding() {
        val minPadding = context.dp(68)
        val dashboardHeight = binding.dgisNavigatorDashboardControl.run {
            if (visibility == View.VISIBLE) {
                headerHeight - context.dp(8)
            } else {
                0
            }
        }
        // Unlike the other two cards, this height is used with no visibility check.
        val addRoadEventControlsHeight = binding.dgisNavigatorAddRoadEventControls.cardHeightChannel.value

        val finishControlHeight = binding.dgisNavigatorFinishRouteControl.run {
            if (visibility == View.VISIBLE) {
                heightChannel.value
            } else {
                0
            }
        }

        val padding = maxOf(minPadding, dashboardHeight, addRoadEventControlsHeight, finishControlHeight)

        binding.dgisNavigatorMapPaddingControl.setMargins(bottom = padding)
    }

    private fun updateSpeedControlVisibility() {
        // INVISIBLE rather than GONE keeps the speed control's layout space when it is hidden.
        binding.speedInfoControl.visibility = if (isCarOrPublicRoute) VISIBLE else INVISIBLE
    }

    private fun updateFreeRoamControlsVisibility() {
        binding.dgisNavigatorDashboardControl.isFreeRoam = isFreeRoam
        binding.dgisNavigatorMapControls.isAddRoadEventButtonVisible = isFreeRoam

        binding.dgisNavigatorShowDashboardButton.visibility = if (isFreeRoam && onFinishClicked != null) VISIBLE else GONE
    }

    private fun updateBetterRouteInfoControlVisibility() {
        binding.betterRoutePromptControl.visibility = if (hasBetterRoutePrompt) VISIBLE else GONE
    }

    private fun onRoute(routeInfo: RouteInfo) {
        route = routeInfo.route
        // True if any transport-type entry is CAR or PUBLIC; a route with no entries gives false
        // and hides speed and parking controls.
        isCarOrPublicRoute = routeInfo.route.transportTypes.entries.any { entry ->
            entry.value == TransportType.CAR || entry.value == TransportType.PUBLIC
        }
        this.updateSpeedControlVisibility()
        updateTrafficLineControlVisibility()
        updateParkingButtonVisibility()
    }

    private fun initFinishRouteControl() {
        binding.dgisNavigatorFinishRouteControl.apply {
            localCloseables.add(heightChannel.connect { updateMapPadding() })
        }

        // The finish card's outer layout carries the bottom-sheet behaviour; tracking
        // STATE_EXPANDED lets later refreshes restore the expansion.
        val finishRouteLayout: ConstraintLayout = findViewById(R.id.dgisNavigatorFinishRouteLayout)
        BottomSheetBehavior.from(finishRouteLayout).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                isFinishRouteControlExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }

    private fun initBetterRoutePromptControl() {
        binding.betterRoutePromptControl.apply {
            // A prompt change hides or restores the dashboard and refreshes the finish card
            // without forcing it open.
            localCloseables.add(
                visibilityChannel.connect { value ->
                    hasBetterRoutePrompt = value
                    updateDashboardControlVisibility()
                    updateBetterRouteInfoControlVisibility()
                    updateFinishRouteControlVisibility(false)
                },
            )
        }
    }

    private fun updateDashboardControlVisibility() {
        // Shown only outside FINISHED, with no better-route prompt and no route overview; it fades
        // when the animator exists.
        val visible = navigatorState != State.FINISHED &&
            !hasBetterRoutePrompt &&
            !binding.dgisNavigatorShowRouteControl.isRouteOverview
        dashboardVisibilityAnimator?.apply {
            this.visible = visible
        }
            ?: run {
                binding.dgisNavigatorDashboardControl.visibility = if (visible) VISIBLE else GONE
            }
    }

    private fun updateFinishRouteControlVisibility(shouldExpandByForce: Boolean) {
        binding.dgisNavigatorFinishRouteControl.apply {
            if (navigatorState == State.FINISHED) {
                visibility = VISIBLE
                // Expands when forced or when previously expanded; posting queues expand to run
                // after this visibility change instead of immediately.
                if (shouldExpandByForce || isFinishRouteControlExpanded) post {
                    expand()
                }
            } else {
                visibility = GONE
            }
        }
        // Padding follows because the finish card's height counts only while it is visible.
        updateMapPadding()
    }

    private fun updateTrafficLineControlVisibility() {
        // For example, in landscape with map controls visible, the traffic line hides even during
        // navigation; in portrait the menu never blocks it.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isLeftMenuShown = isLandscape && binding.dgisNavigatorMapControls.visibilityChannel.value
        val visible = !isFreeRoam &&
            !isIndoor &&
            !isLeftMenuShown &&
            navigatorState != State.FINISHED &&
            !binding.dgisNavigatorShowRouteControl.isRouteOverview

        trafficLineControlFadeAnimator?.run {
            this.visible = visible
        }
            ?: run {
                binding.dgisNavigatorTrafficLineControl.visibility = if (visible) VISIBLE else GONE
            }
    }

    private fun setupOnFinishClicked() {
        // One handler serves both finish buttons, so replacing onFinishClicked updates them
        // together.
        binding.dgisNavigatorDashboardControl.onFinishClicked = onFinishClicked
        binding.dgisNavigatorFinishRouteControl.onFinishClicked = onFinishClicked
    }

    private fun initRouteOverviewControl() {
        routeOverviewControlFadeAnimator =
            FadeAnimator(binding.dgisNavigatorRouteOverviewControl, 200.milliseconds, hideDelay = Duration.ZERO)
        // Cancelling flips isRouteOverview, whose channel below then refreshes the overview
        // button, traffic line and dashboard.
        binding.dgisNavigatorRouteOverviewControl.setOnClickListener {
            binding.dgisNavigatorShowRouteControl.cancelRouteOverview()
        }

        localCloseables.add(
            binding.dgisNavigatorShowRouteControl.isRouteOverviewChannel.connect {
                updateRouteOverviewVisibility()
                updateTrafficLineControlVisibility()
                updateDashboardControlVisibility()
            },
        )

        // The dashboard and traffic line share showRoute, which needs a route from onRoute.
        binding.dgisNavigatorDashboardControl.onShowRouteClicked = { showRoute() }
    }

    private fun updateRouteOverviewVisibility() {
        val visible = binding.dgisNavigatorShowRouteControl.isRouteOverview
        routeOverviewControlFadeAnimator?.apply {
            this.visible = visible
        }
            ?: run {
                binding.dgisNavigatorRouteOverviewControl.visibility = if (visible) VISIBLE else GONE
            }
    }

    private fun updateDashboardPeekHeight() {
        // In free roam the collapsed dashboard peeks at 0 height; otherwise exactly its header
        // shows.
        BottomSheetBehavior.from(binding.dgisNavigatorDashboardControl)
            .peekHeight = if (isFreeRoam) 0 else binding.dgisNavigatorDashboardControl.headerHeight
    }

    private fun updateParkingButtonVisibility() {
        binding.dgisNavigatorFinishRouteControl.isParkingButtonVisible = isCarOrPublicRoute
    }

    private fun updateIndoorControlVisibity() {
        // INVISIBLE keeps the indoor control's layout space when not indoors.
        val indoorVisibility = if (isIndoor) VISIBLE else INVISIBLE
        binding.dgisNavigatorIndoorControl.visibility = indoorVisibility
    }

    private fun showRoute() {
        // Does nothing until onRoute has stored a route.
        route?.let { binding.dgisNavigatorShowRouteControl.showRoute(it) }
    }
}
