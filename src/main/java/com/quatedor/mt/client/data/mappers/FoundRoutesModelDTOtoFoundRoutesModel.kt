/*
 * Converts a route-search response DTO into the domain FoundRoutesModel and replaces each missing
 * field with a fixed default, so the result holds no nulls. Each cost entry becomes a Route with
 * pickup and delivery locations. Tariff strings go through convertTariffCategory, which reads the
 * app mode from App.instance at call time. The cancel-free time is turned from seconds into whole
 * minutes.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.response.FoundRoutesModelDTO
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.TariffCategory
import kotlin.math.ceil

class FoundRoutesModelDTOtoFoundRoutesModel : Function1<FoundRoutesModelDTO, FoundRoutesModel> {
    override fun invoke(response: FoundRoutesModelDTO) : FoundRoutesModel {

        return FoundRoutesModel(
            listRoutes =
                response.data?.costsList?.map {
                    FoundRoutesModel.Route(
                        orderRequestId = it.orderRequestId ?: "",
                        cost = it.cost ?: 0.0,
                        driveTime = it.estimatedDriveTime ?: 0,
                        waitTime = it.estimatedWaitTime ?: 0,
                        tariffCategory = convertTariffCategory(it.tariffCategory),
                        pickupLocation = FoundRoutesModel.LocationForRoute(
                            lat = it.pickupLocation?.latitude ?: 0.0,
                            lng = it.pickupLocation?.longitude ?: 0.0,
                            name = it.pickupLocation?.name ?: "",
                            heading = it.pickupLocation?.heading ?: 0
                        ),
                        deliveryLocation = FoundRoutesModel.LocationForRoute(
                            lat = it.deliveryLocation?.latitude ?: 0.0,
                            lng = it.deliveryLocation?.longitude ?: 0.0,
                            name = it.deliveryLocation?.name ?: "",
                            heading = it.deliveryLocation?.heading ?: 0
                        ),
                    )
                } ?: emptyList(),
            distance = response.data?.distance ?: 0.0,
            requestExpiry = response.data?.requestExpiry ?: 30,
            cancelFreeTimeMinutes = response.data?.cancelFreeTime?.convertSecondsToMinutes() ?: 0,
            paymentMethods = response.data?.paymentMethods ?: emptyList(),
            bufferDispatchAvailable = response.data?.bufferDispatchAvailable ?: false,
            maxSearchTimeAt = response.data?.maxSearchTimeAt ?: "",
            orderId = response.data?.orderId ?: "",
            freeCancelCount = response.data?.freeCancelCount ?: 0
        )
    }

    /**
     * STANDARD maps to TARIFF_STANDARD only in MODE_CHELNOK and to TARIFF_COMFORT otherwise,
     * including when App.instance or its wrapper is null. TAXI maps to TARIFF_TAXI, and null or
     * any other string falls back to TARIFF_STANDARD.
     */
    private fun convertTariffCategory(tariffCategory: String?): TariffCategory {
        return when (tariffCategory) {
            "STANDARD" -> {
                if (App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_CHELNOK) {
                    TariffCategory.TARIFF_STANDARD
                } else {
                    TariffCategory.TARIFF_COMFORT
                }
            }

            "TAXI" -> TariffCategory.TARIFF_TAXI
            else -> TariffCategory.TARIFF_STANDARD
        }
    }

    /**
     * Rounds up, so a partial minute counts as a whole one: 61 seconds gives ceil(1.0167) = 2, 60
     * gives 1, and 0 gives 0.
     */
    private fun Long.convertSecondsToMinutes(): Int {
        return (ceil(this / 60.0)).toInt()
    }
}
