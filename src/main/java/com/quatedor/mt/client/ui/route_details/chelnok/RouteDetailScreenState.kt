/*
 * Models the closed set of states for a route detail screen: route search, order creation,
 * failures and ETA display. Object variants carry no data, while data class variants carry the
 * search result, order id, failure or ETA values needed to render that state.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import androidx.lifecycle.MutableLiveData
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.util.TariffCategory

sealed class RouteDetailScreenState {
    object None : RouteDetailScreenState()
    object LoadingRouteSearch : RouteDetailScreenState()
    object LoadingMakeOrder : RouteDetailScreenState()
    data class GoToOrderScreen(val orderId: String) : RouteDetailScreenState()
    object RoutesListIsEmpty : RouteDetailScreenState()
    /**
     * Besides the found routes, this state can hand the screen LiveData holders, so a timer value
     * and a hiking route can still be observed after it is emitted.
     */
    data class SuccessSearchRoutes(
        val foundRoutesModel: FoundRoutesModel,
        val isPaymentsEmpty: Boolean,
        val timerLiveData: MutableLiveData<Int>?,
        val hikingRouteLivaData: MutableLiveData<FoundHikingRoute>? = null
    ) : RouteDetailScreenState()

    object EndTimeForSelectRoute : RouteDetailScreenState()
    data class FailedSearchRoutes(val failure: Failure) : RouteDetailScreenState()
    data class ProfileError(val failure: Failure) : RouteDetailScreenState()
    /**
     * Every field here is nullable; the slot intervals and tariff category default to null.
     */
    data class ShowEtaTime(
        val estimatedDriveTime: Int?,
        val estimatedWaitTime: Int?,
        val cost: String?,
        val slotIntervals: List<String>? = null,
        val tariffCategory: TariffCategory? = null
    ) : RouteDetailScreenState()

    data class SuccessBufferDispatch(val foundRoutesModel: FoundRoutesModel) : RouteDetailScreenState()
}
