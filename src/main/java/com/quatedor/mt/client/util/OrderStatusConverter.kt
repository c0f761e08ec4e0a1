package com.quatedor.mt.client.util

class OrderStatusConverter {
    fun convert(orderStatus: String?): Int {
        // An unknown or null status falls back to 1, ORDER_STATUS_ACCEPTED.
        return when (orderStatus) {
            "pending" -> 0
            "accepted" -> 1
            "waiting_boarding" -> 2
            "boarded" -> 3
            "finished" -> 4
            "booked"-> 5
            else -> 1
        }
    }
}
