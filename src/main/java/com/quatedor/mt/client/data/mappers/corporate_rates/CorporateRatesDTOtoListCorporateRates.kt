/*
 * Converts a corporate-rates response into a list of CorporateRate objects, filling every missing
 * field with an empty string, zero or false.
 */
package com.quatedor.mt.client.data.mappers.corporate_rates

import com.quatedor.mt.client.data.model.response.corporate_rates.CorporateRatesDTO
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate

class CorporateRatesDTOtoListCorporateRates: (CorporateRatesDTO) -> List<CorporateRate> {
    override fun invoke(response: CorporateRatesDTO): List<CorporateRate> {
        val result = mutableListOf<CorporateRate>()

        // If data or listRates is null, nothing is added and an empty list is returned.
        response.data?.listRates?.forEach {
            // The last constructor argument is always false, whatever the response holds.
            val corporateRate = CorporateRate(
                it.tariffId ?: "",
                it.name ?: "",
                it.cost ?: 0.0,
                it.maxPassengers ?: 0,
                it.tripsPerDay ?: 0,
                it.isAvailable ?: false,
                it.remainingTrips ?: 0,
                it.msgUnavailableTariff?.toString() ?: "",
                it.balance ?: "",
                false
            )
            result.add(corporateRate)
        }

        // Items keep the order of listRates.
        return result
    }
}
