/*
 * Actions the intercity route details screen can request: nothing, opening the payment method
 * screen, or LoadEta, which carries the route and tariff data for that request.
 */
package com.quatedor.mt.client.ui.route_details.intercity

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.util.TariffCategory

sealed class IntercityRouteDetailsScreenAction {

    object None : IntercityRouteDetailsScreenAction()
    object OpenPaymentMethodScreen : IntercityRouteDetailsScreenAction()
    /**
     * Holds start and finish coordinates, an optional payment method, the passenger count, the
     * tariff category and the tariff id.
     */
    data class LoadEta(
        val startLat: Double,
        val startLon: Double,
        val finishLat: Double,
        val finishLon: Double,
        val paymentMethod: PaymentMethodItem?,
        val passengerCount: Int,
        val tariffCategory: TariffCategory,
        val tariffId: String
    ) : IntercityRouteDetailsScreenAction()
}
