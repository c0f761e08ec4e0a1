package com.quatedor.mt.client.util

/**
 * Codes match the integers OrderStatusConverter returns for status strings.
 */
object OrderStatus {
    const val ORDER_STATUS_PENDING = 0 //Поиск водителя.
    const val ORDER_STATUS_ACCEPTED = 1 //Водитель принял заказ, находится в пути.
    const val ORDER_STATUS_WAITING_BOARDING = 2 // Водитель на месте, ожидает посадки пассажира.
    const val ORDER_STATUS_BOARDED = 3
    //Заказ был завершен.
    const val ORDER_STATUS_FINISH = 4
    const val ORDER_STATUS_BOOKED = 5 // Предзаказ.

}
