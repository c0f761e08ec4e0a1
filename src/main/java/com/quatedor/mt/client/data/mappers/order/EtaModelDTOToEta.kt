/*
 * Converts an ETA response into an Eta holding one EtaInfo per tariff cost. With no cost entries,
 * it falls back to a single EtaInfo that carries only the top-level cost. Otherwise each entry has
 * its times turned into minutes, its tariff category mapped according to the app mode, and its
 * passenger capacity flattened into maxPassengers.
 */
package com.quatedor.mt.client.data.mappers.order

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.response.EtaModelDTO
import com.quatedor.mt.client.domen.model.order.Eta
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.TariffCategory

class EtaModelDTOToEta : Convertable<EtaModelDTO, Eta> {
    override fun invoke(etaModelDTO: EtaModelDTO): Eta {

        val costs = ArrayList<Eta.EtaInfo>()
        // This is assigned only in the empty-costs branch. Because it is a val, the compiler
        // requires that this branch is the only place that sets it.
        val defaultCost: String?

        with(etaModelDTO.data) {
            // This branch is also taken when data itself is null, and then the single fallback
            // entry has a null cost.
            if (this?.costs.isNullOrEmpty()) {
                defaultCost = this?.cost
                costs.add(Eta.EtaInfo(cost = defaultCost))
            } else {
                // A null entry in the list still adds an EtaInfo, with null times, cost and id and
                // with TARIFF_STANDARD, because convertTariffCategory maps null to that.
                this?.costs?.forEach { costInfo ->
                    val estimatedDriveTime =
                        convertTimeSecondsToMinutes(costInfo?.estimatedDriveTime)
                    val estimatedWaitTime = convertTimeSecondsToMinutes(costInfo?.estimatedWaitTime)
                    val cost = costInfo?.cost
                    val tariffId = costInfo?.tariffId
                    val tariffCategory = convertTariffCategory(costInfo?.tariffCategory)
                    // Unlike EtaDTOToListEta, nothing defaults here, so a missing capacity leaves
                    // maxPassengers null.
                    val maxPassengers = costInfo?.let { costInfo.capacity?.maxPassengers }
                    val availablePaymentMethods = costInfo?.availablePaymentMethods

                    costs.add(
                        Eta.EtaInfo(
                            estimatedDriveTime = estimatedDriveTime,
                            estimatedWaitTime = estimatedWaitTime,
                            cost = cost,
                            tariffId = tariffId,
                            tariffCategory = tariffCategory,
                            maxPassengers = maxPassengers,
                            availablePaymentMethods = availablePaymentMethods
                        )
                    )
                }
            }
            return Eta(
                etaInfo = costs,
                slotIntervals = this?.slotIntervals
            )
        }
    }

    /**
     * Values are rounded down with a floor of zero. For example, 59 s gives 0, 150 s gives 2, and
     * a negative value gives 0.
     */
    private fun convertTimeSecondsToMinutes(seconds: Int?): Int? =
        seconds?.div(60)?.coerceAtLeast(0)

    /**
     * "STANDARD" maps to TARIFF_STANDARD only in MODE_CHELNOK, and otherwise to TARIFF_COMFORT,
     * including when App.instance is null. "TAXI" maps to TARIFF_TAXI, and any other value, null
     * included, maps to TARIFF_STANDARD.
     */
    private fun convertTariffCategory(str: String?): TariffCategory {
        return when (str) {
            "STANDARD" -> if (App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_CHELNOK) {
                TariffCategory.TARIFF_STANDARD
            } else {
                TariffCategory.TARIFF_COMFORT
            }

            "TAXI" -> TariffCategory.TARIFF_TAXI
            else -> TariffCategory.TARIFF_STANDARD
        }
    }
}
