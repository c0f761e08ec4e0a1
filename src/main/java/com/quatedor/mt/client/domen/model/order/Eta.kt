package com.quatedor.mt.client.domen.model.order

import com.quatedor.mt.client.util.TariffCategory

/**
 * Модель ответа на запрос получения времени подачи автомобиля.
 *
 * @param etaInfo - Сведения по тарифам
 * @param slotIntervals - Список интервалов
 * */
data class Eta(
    val etaInfo: List<EtaInfo>,
    var slotIntervals: List<String>?
) {
    /**
     * @param estimatedDriveTime - Оценочное время в пути по выбранному маршруту
     * @param cost - Стоимость поездки в выбранный тарифе
     * @param tariffId - Id выбранного тарифа
     * @param maxPassengers - Максимальное количество пассажиров для выбранного тарифа
     * @param tariffCategory - Категория тарифа
     * @param estimatedWaitTime - Оценочное время, через которое подается автомобиль
     * @param availablePaymentMethods - Виды доступных методов оплаты
     */
    data class EtaInfo(
        val estimatedDriveTime: Int? = null,
        val estimatedWaitTime: Int? = null,
        val cost: String?,
        val tariffId: String? = null,
        val tariffCategory: TariffCategory? = TariffCategory.TARIFF_STANDARD,
        // Количество пассажиров для выбранного тарифа
        val maxPassengers: Int? = 1,
        val availablePaymentMethods: List<String>? = emptyList()
    )
}
