/*
 * Turns the server's current-orders payload into one CurrentOrders list. Active orders come first
 * and are flagged true, followed by booked orders flagged false. Each order's time interval is
 * parsed into start and end Calendars through DateUtils, and its status string is also passed
 * through OrderStatusConverter to get an integer form.
 */
package com.quatedor.mt.client.data.mappers.order

import com.quatedor.mt.client.data.model.response.CurrentOrdersDTO
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.OrderStatusConverter

class CurrentOrdersDTOToCurrentOrders : Convertable<CurrentOrdersDTO.Data, CurrentOrders> {
    override fun invoke(dto: CurrentOrdersDTO.Data): CurrentOrders {
        // A null or empty list gives an empty list, so concatenating the two lists below never
        // sees null.
        val activeCurrentOrders =
            dto.activeOrders?.takeIf { it.isNotEmpty() }?.map { convertToCurrentOrder(it, true) }
                ?: emptyList()
        val bookedCurrentOrders =
            dto.bookedOrders?.takeIf { it.isNotEmpty() }?.map { convertToCurrentOrder(it, false) }
                ?: emptyList()
        // The active orders come before the booked ones in the result, so position alone separates
        // the two groups.
        return CurrentOrders(activeCurrentOrders + bookedCurrentOrders)
    }

    private fun convertToCurrentOrder(
        info: CurrentOrdersDTO.OrderInfo,
        isActive: Boolean,
    ): CurrentOrders.CurrentOrder {
        with(info) {
            // The start comes from the first element of the interval and the end from the last. A
            // one-element interval gives the same timestamp for both, and a null or empty interval
            // passes null to the parser.
            val timeStart =
                DateUtils.parseTimestampToCalendar(timeInterval?.firstOrNull())
            val timeFinish =
                DateUtils.parseTimestampToCalendar(timeInterval?.lastOrNull())
            return CurrentOrders.CurrentOrder(
                isActive = isActive,
                orderId = orderId,
                orderType = orderType,
                orderStatus = orderStatus,
                orderStatusInt = OrderStatusConverter().convert(orderStatus),
                apiUrl = apiUrl,
                intervalStart = timeStart,
                intervalEnd = timeFinish
            )
        }
    }

}
