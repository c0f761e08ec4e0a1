/*
 * Single state of the intercity route details screen: comfort and business cost texts, each
 * nullable, plus an optional failure.
 */
package com.quatedor.mt.client.ui.route_details.intercity

import com.quatedor.mt.client.domen.Failure

sealed class IntercityRouteDetailsScreenState {
    data class Data(
        val comfortCost: String?,
        val businessCost: String?,
        val failure: Failure?
    ) : IntercityRouteDetailsScreenState()
}
