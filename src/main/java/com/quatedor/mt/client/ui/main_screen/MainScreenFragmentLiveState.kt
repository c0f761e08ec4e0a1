/*
 * Applies one main-screen state to the fragment's views. It hands the state to the chips,
 * subscription-toggle and island workers, may move the camera, and checks whether route points are
 * ready. It then picks a rendering routine by the type of the currently open bottom fragment. The
 * island also takes the payment methods and intercity flag already held on the fragment, so those
 * must be set beforehand for the island to show them.
 */
package com.quatedor.mt.client.ui.main_screen

import android.view.View
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.main_screen.workers.ChipsRenderWorker
import com.quatedor.mt.client.ui.main_screen.workers.IslandRenderWorker
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.prebooking.PreBookingScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen

internal suspend fun MainScreenFragment.subscribeLiveState(state: MainScreenState) {
    // Only Data states are accepted; any other MainScreenState subtype makes this cast throw
    // ClassCastException.
    val mainScreenState = state as MainScreenState.Data
    chipsRenderWorker.setChipsState(ChipsRenderWorker.ChipsState.ChipsStateData(mainScreenState))
    subscribeToggleWorker.setNewSubscription(
        subscription = mainScreenState.subscription,
        isLoading = isLoadingToggleSubscribe,
        isShowToggleSubscribe = mainScreenState.isVisibleToggleSubscription
    )

    // The camera moves only when the state asks for it and no polygon is present:
    // moveCameraToCenterPoint true with a null polygon moves it, while any non-null polygon skips
    // the move.
    if (mainScreenState.moveCameraToCenterPoint && mainScreenState.polygon == null) {
        moveCameraToNearestPolygon(
            selectedCity = mainScreenState.selectCity,
            isSearchStartInMap = mainScreenState.isSearchStartInMap,
            isSearchFinishInMap = mainScreenState.isSearchFinishInMap,
            appMode = mainScreenState.appMode
        )
    }
    checkNeedShowAlertPointNotReady(pointList = mainScreenState.isPointsReady)

    // Null when no wrapper is held yet, so the island then receives null payment methods.
    val paymentMethods = paymentMethodsWrapper?.listPaymentMethods

    islandRenderWorker.setIslandState(
        IslandRenderWorker.IslandState.IslandStateData(
            data = mainScreenState,
            paymentMethods = paymentMethods,
            isEnableIntercity = isEnableIntercity
        )
    )

    // Recorded before dispatch, so the fragment's own field matches the state even when the state
    // has no open fragment.
    currentOpenFragment = mainScreenState.currentOpenFragment

    // A null open fragment ends the work here, leaving the bottom container as it is; a type not
    // listed below only makes the container visible.
    mainScreenState.currentOpenFragment?.let { fragment ->
        when (fragment) {
            is EnterRouteBottomFragment -> {
                // Opening route entry clears the error-info flag before that screen is rendered.
                isErrorInfoOpen = false
                renderBottomScreenEnterRouteBottomFragment(mainScreenState)
            }

            is OrderCreationScreen -> renderOrderCreationScreen(mainScreenState)
            is RouteSelectionScreen -> renderRouteSelectionScreen(mainScreenState)
            is RouteDetailsFragment -> renderScreenRouteDetailsFragment(mainScreenState)
            is IntercityRouteDetailsFragment -> renderScreenRouteDetailsFragment(mainScreenState)
            is OrderScreenFragment -> renderOrderScreen(mainScreenState)
            is PreBookingScreenFragment -> renderPreBookingScreen(mainScreenState)
            is CorpCargoDetailsBottomFragment -> renderCorpCargoScreen(mainScreenState)
            else -> binding.containerBottomFragment.bottomFragmentContainer.visibility =
                View.VISIBLE
        }
    }
}
