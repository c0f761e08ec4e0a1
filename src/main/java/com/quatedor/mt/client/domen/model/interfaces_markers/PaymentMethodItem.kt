package com.quatedor.mt.client.domen.model.interfaces_markers

/**
 * All properties are read-only; a method applies only while the passenger count stays at or below
 * maxPassengersCount.
 */
interface PaymentMethodItem{
    // Идентификатор метода оплаты
    val paymentMethodId: String
    // Тип метода оплаты
    val paymentMethodType: String
    // Допустимое максимальное количество пассажиров, при которых можно использовать данный метод оплаты
    val maxPassengersCount: Int
    // Признак выбранного метода оплаты
    val isSelected: Boolean
    //Наименование иконки для метода оплаты
    val iconName: String
}
