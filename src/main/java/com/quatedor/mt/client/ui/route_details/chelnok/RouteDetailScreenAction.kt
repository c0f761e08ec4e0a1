/*
 * Defines the closed set of route detail screen actions. Requests without input are singleton
 * objects; the rest are data classes, compared by field values, that carry latitude and longitude
 * as separate doubles plus an optional payment method. Because the class is sealed, an exhaustive
 * `when` over it needs no else branch.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import ru.alneria.sdk.coordinates.GeoPoint

sealed class RouteDetailScreenAction {

    object None: RouteDetailScreenAction()
    object OpenPaymentMethodScreen: RouteDetailScreenAction()
    object LogOut: RouteDetailScreenAction()

    /**
     * cardId may be null, but pushId is always required.
     */
    data class MakeOrder(
        val cardId: String?,
        val pushId: String
    ): RouteDetailScreenAction()

    /**
     * Unlike the other coordinate actions, this one also carries both addresses and a
     * currentLocation GeoPoint; its count field is named passengersCount, not passengerCount.
     */
    data class FindRoutes(
        val startAddress: String,
        val startLat: Double,
        val startLon: Double,
        val finishAddress: String,
        val finishLat: Double,
        val finishLon: Double,
        val paymentMethod: PaymentMethodItem?,
        val currentLocation: GeoPoint,
        val pushId: String,
        val passengersCount: Int,
    ): RouteDetailScreenAction()

    data class LoadEta(
        val startLat: Double,
        val startLon: Double,
        val finishLat: Double,
        val finishLon: Double,
        val paymentMethod: PaymentMethodItem?,
        val passengerCount: Int,
    ): RouteDetailScreenAction()

    data class OpenPaymentMethodScreenWithError(
        val errorUserPayment: String,
    ): RouteDetailScreenAction()

    /**
     * Carries the same fields as LoadEta plus a pushId.
     */
    data class MakePrebooking(
        val startLat: Double,
        val startLon: Double,
        val finishLat: Double,
        val finishLon: Double,
        val paymentMethod: PaymentMethodItem?,
        val passengerCount: Int,
        val pushId: String,
    ) : RouteDetailScreenAction()

    /**
     * The type allows a null slotId.
     */
    data class SaveSelectedSlotId(
        val slotId: String?
    ) : RouteDetailScreenAction()

    object CancelTimer: RouteDetailScreenAction()

    object OpenDebtScreen: RouteDetailScreenAction()
}
