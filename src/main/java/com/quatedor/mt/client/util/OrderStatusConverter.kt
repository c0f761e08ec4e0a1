/*
 * Maps server status strings to OrderStatus codes.
 */
package com.quatedor.mt.client.util

class OrderStatusConverter {
    /**
     * Matching is exact and case-sensitive, so null or an unknown string such as "Pending" falls
     * back to ACCEPTED.
     */
    fun convert(orderStatus: String?): Int {
        return when (orderStatus) {
            "pending" -> OrderStatus.ORDER_STATUS_PENDING
            "accepted" -> OrderStatus.ORDER_STATUS_ACCEPTED
            "waiting_boarding" -> OrderStatus.ORDER_STATUS_WAITING_BOARDING
            "boarded" -> OrderStatus.ORDER_STATUS_BOARDED
            "finished" -> OrderStatus.ORDER_STATUS_FINISH
            "booked"-> OrderStatus.ORDER_STATUS_BOOKED
            else -> OrderStatus.ORDER_STATUS_ACCEPTED
        }
    }
}
