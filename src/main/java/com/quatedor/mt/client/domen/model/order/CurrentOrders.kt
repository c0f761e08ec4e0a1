package com.quatedor.mt.client.domen.model.order

import java.util.Calendar

/**
 * Текущие заказы пользователя.
 */
data class CurrentOrders(
    val orders: List<CurrentOrder>?
){

    /**
     * Every field except isActive is nullable, so callers must handle a missing id, type, status,
     * URL or interval; the text and numeric statuses may each be null independently.
     */
    data class CurrentOrder(
    // Признак активности заказа. true - заказ активен, false - заказ не активен.
        val isActive: Boolean,
    // Идентификатор заказа.
        val orderId: String?,
    // Тип заказа
        val orderType: String?,
    // Текущий статус заказа, текстом
        val orderStatus: String?,
    // Текущий статус заказа, числами
        val orderStatusInt: Int?,
    // Ссылка на API созданного заказа
        val apiUrl: String?,
    // Дата, время начала заказа.
        val intervalStart: Calendar?,
    // Дата, время окончания заказа
        val intervalEnd: Calendar?
    )
}
