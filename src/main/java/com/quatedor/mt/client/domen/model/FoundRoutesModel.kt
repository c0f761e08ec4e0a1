/*
 * Holds the result of a route search as immutable data: a list of priced route options plus
 * order-wide terms such as distance, free cancellation limits, payment methods and search
 * deadline. Each Route carries its own cost, times, tariff category and two endpoints of the
 * nested location type.
 */
package com.quatedor.mt.client.domen.model

import com.quatedor.mt.client.util.TariffCategory

data class FoundRoutesModel(
    val listRoutes: List<Route>,
    val distance: Double,
    val requestExpiry: Int, //время для сьездить пока есть предложение
    val cancelFreeTimeMinutes: Int, //Время бесплатной отмены заказа
    val freeCancelCount: Int, //Количество бесплатных отмен заказа
    val paymentMethods: List<String>,
    val bufferDispatchAvailable: Boolean,
    val maxSearchTimeAt: String,
    val orderId: String,
) {

    /**
     * One option within listRoutes, with its own orderRequestId kept apart from the outer orderId.
     */
    data class Route(
        val orderRequestId: String,
        val cost: Double,
        val driveTime: Int,
        val waitTime: Int,
        val pickupLocation: LocationForRoute,
        val deliveryLocation: LocationForRoute,
        val tariffCategory: TariffCategory,
    )

    data class LocationForRoute(
        val lat: Double,
        val lng: Double,
        val name: String,
        val heading: Int
    )
}
