/*
 * Rebuilds an ETA response into EtaModel, with every cost entry converted to minutes and its gaps
 * filled. A missing capacity becomes Capacity(1), and missing payment methods become an empty
 * list. A missing cost list or slot list becomes empty, while the top-level cost is copied as it
 * is.
 */
package com.quatedor.mt.client.data.mappers.order

import com.quatedor.mt.client.data.model.response.EtaModelDTO
import com.quatedor.mt.client.domen.model.order.EtaModel

class EtaDTOToListEta : Convertable<EtaModelDTO, EtaModel> {
    override fun invoke(dto: EtaModelDTO): EtaModel {
        return EtaModel(
            etaTime = dto.data?.costs?.takeIf { it.isNotEmpty() }?.map { eta ->
                EtaModelDTO.Data.OrderEta(
                    estimatedDriveTime = covertTimeSecondToMinutes(eta?.estimatedDriveTime),
                    estimatedWaitTime = covertTimeSecondToMinutes(eta?.estimatedWaitTime),
                    cost = eta?.cost,
                    tariffId = eta?.tariffId,
                    tariffCategory = eta?.tariffCategory,
                    capacity = eta?.capacity ?: EtaModelDTO.Capacity(1),
                    availablePaymentMethods = eta?.availablePaymentMethods ?: emptyList()
                )
            } ?: emptyList(),
            cost = dto.data?.cost,
            slotIntervals = dto.data?.slotIntervals ?: emptyList()
        )
    }

    /**
     * Integer division rounds down, and the result is then raised to at least one minute. For
     * example, 30 s gives 0 and then 1, and 150 s gives 2. A null input stays null.
     */
    private fun covertTimeSecondToMinutes(seconds: Int?): Int? =
        seconds?.div(60)?.coerceAtLeast(1)
}
