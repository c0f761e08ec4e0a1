/*
 * Models each state the route-selection screen can be in as a sealed hierarchy; object states are
 * singletons compared by identity, while the data-class states carry search results or a Failure.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route

import androidx.lifecycle.MutableLiveData
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel

sealed class SelectRouteScreenState {
    object None: SelectRouteScreenState()
    object RoutesListIsEmpty: SelectRouteScreenState()
    object LoadingMakeOrder: SelectRouteScreenState()
    object LoadingRouteSearch: SelectRouteScreenState()
    object GoToOrderScreen: SelectRouteScreenState()
    object EndTimeForSelectRoute: SelectRouteScreenState()
    /**
     * Holds the found routes plus optional LiveData holders; the hiking-route holder defaults to
     * null, so callers may omit it.
     */
    data class SuccessSearchRoutes(
        val foundRoutesModel: FoundRoutesModel,
        val isPaymentsEmpty: Boolean,
        val timerLiveData: MutableLiveData<Int>?,
        val hikingRouteLivaData: MutableLiveData<FoundHikingRoute>? = null
    ): SelectRouteScreenState()
    data class FailedSearchRoutes(val failure: Failure): SelectRouteScreenState()
    data class ProfileError(val failure: Failure): SelectRouteScreenState()
}
