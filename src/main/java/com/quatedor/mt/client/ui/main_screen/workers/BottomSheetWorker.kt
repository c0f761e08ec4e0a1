/*
 * Configures the main screen's bottom sheet (peek height, whether it can be dragged or hidden, and
 * whether it is expanded or collapsed) from incoming screen state. setState sends a camera-move
 * state to the collapsed island-only layout, and a data state to a renderer chosen by the type of
 * the currently open fragment; every path ends in setParamsToBottomsSheet. The flags
 * wasExpandedOnce and showOrderOptions make some renderers act only once per visit. A slide
 * callback exists only while the order screen is shown and is dropped when any other fragment
 * renders. Heights come from live view sizes, so views not yet laid out count as zero.
 */
package com.quatedor.mt.client.ui.main_screen.workers

import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentMainScreenBinding
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment
import com.quatedor.mt.client.ui.main_screen.MainScreenState
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.prebooking.PreBookingScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen
import com.quatedor.mt.client.util.APP_MODE

/**
 * Multiplied by scaledDensity to get pixels, e.g. 16 * 2.0 = 32 px of gap above the island.
 */
private const val PADDING = 16

    class BottomSheetWorker(
        private var bottomPanelBehaviour: BottomSheetBehavior<LinearLayoutCompat>,
        private var binding: FragmentMainScreenBinding,
        private val displayMetrics: DisplayMetrics
    ) {

        /**
         * Null whenever no slide listener is attached; removeCallback both detaches it and clears
         * this field.
         */
        private var bottomSheetBehaviorCallback: BottomSheetCallback? = null
        /**
         * Shared by the corp cargo, route details and intercity route details renderers, so only
         * the first of their states applies expanded params; the enter-route and order screen
         * renderers reset it.
         */
        private var wasExpandedOnce = false
        /**
         * Nothing in this class sets it back to false, so the forced expansion for order options
         * happens at most once per instance.
         */
        private var showOrderOptions = false

        fun setState(bottomSheetState: BottomSheetState) {
            when (bottomSheetState) {
                is BottomSheetState.BottomSheetStateData -> {
                    renderBottomSheetStateCurrentFragment(bottomSheetState.data)
                }
                is BottomSheetState.BottomSheetStateStartCameraMoving -> {
                    renderBottomSheetStateStartCameraMoving()
                }
            }
        }

        private fun renderBottomSheetStateStartCameraMoving() {
            showOnlyIsland()
        }

        private fun renderBottomSheetStateCurrentFragment(data: MainScreenState.Data) {
            // Dropping the slide listener here stops it calling updateUI on an order screen that
            // is no longer in front; a null fragment removes it and then matches no branch,
            // leaving the sheet as it was.
            if (data.currentOpenFragment !is OrderScreenFragment) removeCallback()
            when (data.currentOpenFragment) {
                is OrderCreationScreen -> {
                    renderOrderCreationScreen()
                }
                is RouteSelectionScreen -> {
                    renderRouteSelectionScreen()
                }
                is EnterRouteBottomFragment ->
                    renderBottomSheetOpenEnterRouteFragment(data)
                is RouteDetailsFragment ->
                    renderScreenStateRouteDetailsFragment()
                is IntercityRouteDetailsFragment ->
                    renderScreenStateIntercityRouteDetailsFragment()
                is OrderScreenFragment ->
                    renderScreenStateOrderScreenFragment(data.currentOpenFragment)
                is PreBookingScreenFragment ->
                    renderPreBookingScreenFragment()
                is CorpCargoDetailsBottomFragment ->
                    renderCorpCargoScreenFragment()
            }
        }

        /**
         * Keeps the current peek height and locks the sheet fully expanded; the route selection
         * and pre-booking renderers below do the same.
         */
        private fun renderOrderCreationScreen() {
            setParamsToBottomsSheet(
                peekHeight = bottomPanelBehaviour.peekHeight,
                isDraggable = false,
                isHideable = false,
                state = STATE_EXPANDED
            )
        }

        private fun renderRouteSelectionScreen() {
            setParamsToBottomsSheet(
                peekHeight = bottomPanelBehaviour.peekHeight,
                isDraggable = false,
                isHideable = false,
                state = STATE_EXPANDED
            )
        }

        private fun renderPreBookingScreenFragment() {
            setParamsToBottomsSheet(
                peekHeight = bottomPanelBehaviour.peekHeight,
                isDraggable = false,
                isHideable = false,
                state = STATE_EXPANDED
            )
        }

        /**
         * Later states for this screen return early, so they don't undo the user's dragging.
         */
        private fun renderCorpCargoScreenFragment() {
            if (wasExpandedOnce) {
                return
            }
            wasExpandedOnce = true
            setParamsToBottomsSheet(
                peekHeight = getIslandWithPaddingHeight(),
                isDraggable = true,
                isHideable = false,
                state = STATE_EXPANDED
            )
        }

        /**
         * Chooses between the collapsed island only, a locked full expansion for an invalid zone,
         * or a peek height measured from the fragment's content.
         */
        private fun renderBottomSheetOpenEnterRouteFragment(data: MainScreenState.Data) {
            wasExpandedOnce = false
            removeCallback()

            // True while the user picks the start or finish point on the map.
            val isSearchingInMap = data.isSearchStartInMap || data.isSearchFinishInMap

            // && binds tighter than ||, so this is island-only when both polygons are null, or
            // whenever the cities view is shown.
            val shouldShowOnlyIsland = if (isSearchingInMap) {
                data.polygon == null && data.intercityPolygon == null ||
                        data.mapViewState is MapViewState.ShowCitiesState
            } else {
                // A null App.instance gives a null mode and falls to the else branch, which shows
                // only the island.
                when (App.instance?.appModeWrapper?.appMode) {
                    APP_MODE.MODE_CHELNOK, APP_MODE.MODE_INTERCITY -> {
                        // All four conditions must hold, or the cities view is shown. If
                        // listZonesCorp or its common list is null, the == true test is false, so
                        // the island-only case then needs the cities view.
                        data.polygon == null && data.intercityPolygon == null &&
                                data.intercityButtonInfo.isEmpty() && App.instance!!.listZonesCorp?.common?.isEmpty() == true ||
                                data.mapViewState is MapViewState.ShowCitiesState
                    }

                    APP_MODE.MODE_CORPORATE_TAXI -> {
                        // Corporate mode checks only the main polygon, ignoring the intercity
                        // polygon and buttons.
                        data.polygon == null || data.mapViewState is MapViewState.ShowCitiesState
                    }

                    // Unknown or missing app mode
                    else -> {
                        true
                    }
                }
            }

            if (shouldShowOnlyIsland) {
                showOnlyIsland()
                return
            }

            // With null, !== behaves like !=; any non-null cause expands the sheet and stops here.
            if (data.zoneCauseNotValid !== null) {
                setParamsToBottomsSheet(
                    peekHeight = bottomPanelBehaviour.peekHeight,
                    isDraggable = false,
                    isHideable = false,
                    state = STATE_EXPANDED
                )
                return
            }

            // Reached only with a usable polygon, yet map picking still keeps just the island
            // visible.
            if (isSearchingInMap) {
                showOnlyIsland()
            } else {
                showIslandAndSetViewsHeight(data.currentOpenFragment)
            }
        }

        /**
         * Unlike the chelnok route details, this peek omits the chips row height and the sheet
         * cannot be dragged.
         */
        private fun renderScreenStateIntercityRouteDetailsFragment() {
            if (wasExpandedOnce) {
                return
            }
            wasExpandedOnce = true
            removeCallback()

            // E.g. island 120 px + 16 * 2.0 = 152 px.
            setParamsToBottomsSheet(
                peekHeight = binding.containerBottomFragment.startRouteIsland.height + (PADDING *
                        displayMetrics.scaledDensity).toInt(),
                isDraggable = false,
                isHideable = false,
                state = STATE_EXPANDED
            )
        }

        private fun renderScreenStateRouteDetailsFragment() {
            if (wasExpandedOnce) {
                return
            }
            wasExpandedOnce = true
            removeCallback()

            setParamsToBottomsSheet(
                peekHeight = getIslandWithPaddingHeight(),
                isDraggable = true,
                isHideable = false,
                state = STATE_EXPANDED
            )
        }

        /**
         * Resetting wasExpandedOnce lets a later route details screen expand again.
         */
        private fun renderScreenStateOrderScreenFragment(currentFragment: Fragment?) {
            wasExpandedOnce = false
            // Zero if the fragment has no view, no top_panel, or the panel isn't laid out yet.
            val topPanelHeight =
                currentFragment?.getView()?.findViewById<LinearLayoutCompat>(R.id.top_panel)?.height
                    ?: 0
            // E.g. island-with-padding 200 px + top panel 90 px = 290 px.
            val panelPeekHeight = getIslandWithPaddingHeight() + topPanelHeight

            val isAddOptionsOpen =
                currentFragment?.getView()
                    ?.findViewById<LinearLayoutCompat>(R.id.order_options_container)
                    ?.isVisible ?: false
            // The first time the options container is visible the sheet expands; otherwise state
            // is null, so the user's current position stays.
            if (isAddOptionsOpen && !showOrderOptions) {
                showOrderOptions = true
                setParamsToBottomsSheet(
                    peekHeight = panelPeekHeight,
                    isDraggable = true,
                    isHideable = false,
                    state = STATE_EXPANDED
                )
            } else {
                setParamsToBottomsSheet(
                    peekHeight = panelPeekHeight,
                    isDraggable = true,
                    isHideable = false,
                    state = null
                )
            }
            // Registered only once while the order screen stays open; the listener keeps the
            // fragment passed on the call that created it.
            if (bottomSheetBehaviorCallback == null) {
                bottomSheetBehaviorCallback = object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // A failed cast or an exception from updateUI is printed and swallowed, so
                        // sliding goes on.
                        try {
                            if (currentFragment != null) {
                                (currentFragment as OrderScreenFragment).updateUI()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                bottomPanelBehaviour.addBottomSheetCallback(bottomSheetBehaviorCallback!!)
            }
        }

        /**
         * Safe to call repeatedly; with no listener it only sets the field to null.
         */
        private fun removeCallback() {
            bottomSheetBehaviorCallback?.let {
                bottomPanelBehaviour.removeBottomSheetCallback(it)
            }
            bottomSheetBehaviorCallback = null
        }

        private fun showIslandAndSetViewsHeight(currentFragment: Fragment?) {
            removeCallback()
            // Posting waits until the view's queued layout has run, so measured heights match
            // current visibility. With no view, nothing is posted and the sheet keeps its previous
            // params.
            currentFragment?.getView()?.post {
                setParamsToBottomsSheet(
                    peekHeight = getViewsHeight(currentFragment),
                    isDraggable = true,
                    isHideable = false,
                    state = null
                )
            }
        }

        private fun showOnlyIsland() {
            setParamsToBottomsSheet(
                peekHeight = getIslandWithPaddingHeight(),
                isDraggable = false,
                isHideable = false,
                state = STATE_COLLAPSED
            )
        }

        /**
         * Returns 0 when the fragment or its view is null; missing or hidden child views add 0.
         */
        private fun getViewsHeight(currentFragment: Fragment?): Int {
            var resultHeight = 0
            currentFragment?.getView()?.let { view ->
                val whereCard = view.findViewById<View>(R.id.where_card)
                val infoContainer = view.findViewById<View>(R.id.info_container)
                val buttonContainer = view.findViewById<View>(R.id.app_mode_buttons_container)
                val corpButtonContainer =
                    view.findViewById<FrameLayout>(R.id.fl_corporate_taxi_and_delivery)

                val infoHeight = infoContainer?.let { getVisibleHeight(it) } ?: 0
                val buttonContainerHeight = buttonContainer?.let { getVisibleHeight(it) } ?: 0
                val whereCardHeight = whereCard?.let { getVisibleHeight(it) } ?: 0
                val corpButtonContainerHeight =
                    corpButtonContainer?.let { getVisibleHeight(it) } ?: 0

                // The corporate buttons take the place of the app-mode buttons when they have any
                // height.
                val correctButtonContainerHeight = getCorpAndAppModeButtonHeight(
                    corpButtonContainerHeight,
                    buttonContainerHeight
                )

                // E.g. where card 200 + info 0 + buttons 150 + 64 * 2.0 = 128 + island 200 = 678
                // px.
                resultHeight = whereCardHeight +
                        infoHeight + correctButtonContainerHeight + (64 * displayMetrics.scaledDensity).toInt() +
                        getIslandWithPaddingHeight()
            }
            return resultHeight
        }

        private fun getCorpAndAppModeButtonHeight(
            corporateButtonsHeight: Int,
            appModeButtonContainerHeight: Int
        ): Int {
            // Zero means the corporate container is missing, not VISIBLE, or not laid out yet.
            return if (corporateButtonsHeight == 0) {
                appModeButtonContainerHeight
            } else {
                corporateButtonsHeight
            }
        }

        /**
         * isVisible means VISIBLE only, so INVISIBLE and GONE views count as 0.
         */
        private fun getVisibleHeight(view: View): Int {
            return if (view.isVisible) view.height else 0
        }

        /**
         * E.g. island 120 + padding 32 + chips row 48 when visible = 200 px; with the chips
         * hidden, 152 px.
         */
        private fun getIslandWithPaddingHeight(): Int {
            return binding.containerBottomFragment.startRouteIsland.height + (PADDING *
                    displayMetrics.scaledDensity).toInt() + if (binding.containerBottomFragment.ordersChipsContainer.isVisible) binding.containerBottomFragment.ordersChipsContainer.height else 0
        }

        private fun setParamsToBottomsSheet(
            peekHeight: Int,
            isDraggable: Boolean,
            isHideable: Boolean,
            state: Int?
        ) {
            // The true argument asks the behaviour to animate the peek change.
            bottomPanelBehaviour.setPeekHeight(peekHeight, true)
            bottomPanelBehaviour.isDraggable = isDraggable
            bottomPanelBehaviour.isHideable = isHideable
            // Null keeps the sheet in whatever state it is in, e.g. where the user dragged it.
            if (state != null) {
                bottomPanelBehaviour.setState(state)
            }
        }
    }
