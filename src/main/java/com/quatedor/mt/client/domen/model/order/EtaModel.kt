/*
 * Holds the etaTime entries from the response DTO, an optional cost and slot interval strings.
 */
package com.quatedor.mt.client.domen.model.order

import com.quatedor.mt.client.data.model.response.EtaModelDTO

data class EtaModel(
    val etaTime: List<EtaModelDTO.Data.OrderEta>,
    val cost: String?,
    val slotIntervals: List<String>,
)
