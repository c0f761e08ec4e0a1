package com.quatedor.mt.client.domen.model.order

/**
 * Only orderId is required; by default the status is "accepted" and the API address is empty.
 */
data class ActiveOrderInfo(
    // Идентификатор заказа
    val orderId: String,
    // Адрес API активного заказа
    val apiUrl: String = "",
    // Статус заказа
    val orderStatus: String = "accepted"
)
