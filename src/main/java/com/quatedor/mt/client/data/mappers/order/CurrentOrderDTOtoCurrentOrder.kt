/*
 * Maps the server's current-order response (OrderDTO) into the domain CurrentOrder model. The
 * invoke method reads every field through safe calls and fills in a default (empty string, zero,
 * false) wherever a field or its parent object is null. It builds nested Car, Card, Order, Trip,
 * VehicleRoute and Driver values, and parses timestamps into Calendar. It maps tariff strings
 * through the two private helpers. One of those helpers also reads the app-wide mode from
 * App.instance, so the result can depend on global state as well as on the DTO.
 */
package com.quatedor.mt.client.data.mappers.order

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.response.OrderDTO
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ConverterTime
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.PolylineDecoder
import com.quatedor.mt.client.util.TariffCategory
import java.util.Calendar

/**
 * Implements the function type (OrderDTO) -> CurrentOrder, so an instance can be passed wherever a
 * mapping function is expected or called directly as mapper(dto). It holds no state, so one
 * instance can be reused for every response.
 */
class CurrentOrderDTOtoCurrentOrder: (OrderDTO) -> CurrentOrder {

    /**
     * Only "BUSINESS" yields TARIFF_BUSINESS. "STANDARD", null and any other string all fall
     * through to TARIFF_COMFORT, so for example "TAXI" here becomes TARIFF_COMFORT.
     */
    private fun parseTariff(tariff: String?): TariffCategory {
        return when(tariff){
            "STANDARD" -> {
                TariffCategory.TARIFF_COMFORT
            }
            "BUSINESS" -> {
                TariffCategory.TARIFF_BUSINESS
            }
            else -> {
                TariffCategory.TARIFF_COMFORT
            }
        }
    }

    /**
     * The result for "STANDARD" depends on the global app mode. It is TARIFF_STANDARD only in
     * MODE_CHELNOK, and TARIFF_COMFORT otherwise, including when App.instance or its
     * appModeWrapper is null. "TAXI" maps to TARIFF_TAXI. Null or any other string maps to
     * TARIFF_STANDARD, which differs from parseTariff's fallback.
     */
    private fun convertTariffCategory(category: String?): TariffCategory {
        return when(category){
            "STANDARD" -> when(App.instance?.appModeWrapper?.appMode){
                APP_MODE.MODE_CHELNOK -> TariffCategory.TARIFF_STANDARD
                else -> TariffCategory.TARIFF_COMFORT
            }//DEFAULT MODE
            "TAXI" -> TariffCategory.TARIFF_TAXI
            else -> TariffCategory.TARIFF_STANDARD
        }
    }

    /**
     * Reads each value through request.data, so a DTO whose data is null still produces a
     * CurrentOrder, with its string fields empty, its numbers zero and its flags false. The
     * exceptions are passengersCount, which defaults to 1, and the Card's last argument.
     */
    override fun invoke(request: OrderDTO): CurrentOrder {
        // Interval bounds are only parsed when the order carries an interval
        var intervalStart: Calendar? = null
        var intervalEnd: Calendar? = null
        var arrivedAt: Calendar? = null
        // The block runs only when interval is non-null. An empty list still enters it, and
        // firstOrNull and lastOrNull then pass null to the parser.
        request.data?.order?.interval?.let {
            // With a one-element interval, intervalStart and intervalEnd are both parsed from that single
            // timestamp.
            intervalStart = DateUtils.parseTimestampToCalendar(request.data?.order?.interval?.firstOrNull())
            intervalEnd = DateUtils.parseTimestampToCalendar(request.data?.order?.interval?.lastOrNull())
            // arrivedAt is read from the first interval element, the same source as intervalStart.
            arrivedAt = DateUtils.parseTimestampToCalendar(request.data?.order?.interval?.firstOrNull())
        }

        // The constructor arguments are positional and many share a type (String, Double).
        // Swapping two neighbours, such as finishLat and finish_lon, would still compile but would
        // put values into the wrong fields. Any change must follow CurrentOrder's parameter order
        // exactly. Missing durations default to 0 before ConverterTime.convertSecondsToMinutes is
        // applied.
        return CurrentOrder(
            request.data?.additionalState ?: "",
            request.data?.cancelText?:"",
            CurrentOrder.Car(
                request.data?.car?.carId ?: "",
                request.data?.car?.carColor ?: "",
                request.data?.car?.course ?: 0.0,
                request.data?.car?.distance ?: 0.0,
                request.data?.car?.hexColor ?: "",
                request.data?.car?.id ?: "",
                request.data?.car?.label ?: "",
                request.data?.car?.latitude ?: 0.0,
                request.data?.car?.longitude ?: 0.0,
                request.data?.car?.model ?: "",
                request.data?.car?.number ?: ""
            ),
            Card(
                request.data?.card?.cardId ?: "",
                request.data?.card?.pan ?: "",
                request.data?.card?.isDefault ?: false,
                request.data?.card?.isDefault ?: true
            ),
            request.data?.cardId ?: "",
            request.data?.emergencyCost ?: 0.0,
            CurrentOrder.Order(
                request.data?.order?.approximateCost ?: 0.0,
                request.data?.order?.cityOrderId ?: 0,
                request.data?.order?.cityFrom ?: "",
                request.data?.order?.deliveryStopName ?: "",
                ConverterTime.convertSecondsToMinutes(request.data?.order?.driverTime ?: 0),
                ConverterTime.convertSecondsToMinutes(request.data?.order?.estimatedDriveTime ?: 0),
                request.data?.order?.startCity ?: "",
                request.data?.order?.finishCity ?: "",
                request.data?.order?.finishHouseNumber ?: "",
                request.data?.order?.finishLat ?: 0.0,
                request.data?.order?.finish_lon ?: 0.0,
                "",
                request.data?.order?.finishOut ?: false,
                request.data?.order?.finishStreet ?: "",
                request.data?.order?.fromOut ?: false,
                request.data?.order?.houseNumber ?: "",
                request.data?.order?.startLat ?: 0.0,
                request.data?.order?.startLon ?: 0.0,
                "",
                request.data?.order?.loyaltyDiscount ?: 0,
                request.data?.order?.orderId ?: "",
                parseTariff(request.data?.order?.category),
                request.data?.order?.passengersCount ?: 1,
                request.data?.order?.documentCount ?: 0,
                request.data?.order?.cargoCount ?: 0 ,
                request.data?.order?.parkId ?: "",
                request.data?.order?.payType ?: "",
                request.data?.order?.pickupStopName ?: "",
                request.data?.order?.preOrder ?: false,
                request.data?.order?.tariff ?: "",
                request.data?.order?.tariffName ?: "",
                request.data?.order?.updatedAt ?: "",
                request.data?.order?.userId ?: "",
                request.data?.order?.maxSearchTimeAt ?: "",
                arrivedAt,
                intervalStart,
                intervalEnd,
                DateUtils.parseTimestampToCalendar(request.data?.order?.estimatedBoardedAt),
                request.data?.orderType ?: "",
                convertTariffCategory(request.data?.tariffCategory)
            ),
            request.data?.orderStatus ?: "",
            request.data?.state ?: "",
            request.data?.stateDate ?: "",
            CurrentOrder.Trip(
                request.data?.trip?.cost ?: "",
                request.data?.trip?.stopLatitude ?: 0.0,
                request.data?.trip?.stopLongitude ?: 0.0,
                ConverterTime.convertSecondsToMinutes(request.data?.trip?.time ?: 0)
            ),
            request.data?.vehicleId ?: "",
            CurrentOrder.VehicleRoute(
                request.data?.vehicle_route?.latitude ?: 0.0,
                request.data?.vehicle_route?.longitude ?: 0.0,
                request.data?.vehicle_route?.listTracks?.map {
                    // Each encoded track string is decoded by a new PolylineDecoder, and the
                    // resulting list keeps the order of listTracks. When listTracks is null, the
                    // VehicleRoute receives null rather than an empty list.
                    PolylineDecoder().decode(it)
                }
            ),
            request.data?.waitBoardTime ?: 0,
            ConverterTime.convertSecondsToMinutes(request.data?.cancelFreeTime ?: 0),
            request.data?.freeCancelUntil ?: "",
            request.data?.freeCancelCount ?: 0,
            CurrentOrder.Driver(request.data?.driver?.driverPhone ?: "")
        )

    }

}
