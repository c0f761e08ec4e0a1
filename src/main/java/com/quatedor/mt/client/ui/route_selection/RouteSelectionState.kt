/*
 * Holds the whole route selection screen state as one immutable value that the reducer replaces
 * through copy.
 */
package com.quatedor.mt.client.ui.route_selection

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.util.redux.State

/**
 * The defaults describe an empty screen with no routes, no selection, no failure, progress 0 and
 * an empty pushId.
 */
data class RouteSelectionState(
        val listRoutes: List<FoundRoutesModel.Route> = emptyList(),
        val selectedRoute: FoundRoutesModel.Route? = null,
        val selectedPaymentMethodItem: PaymentMethodItem? = null,
        val requestExpiry: Int = 0,
        val progress: Int = 0,
        val isTimeExpiryEnd: Boolean = false,
        val pushId: String = "",
        val failure: Failure? = null,
        val freeCancelTime: String? = ""
) : State
