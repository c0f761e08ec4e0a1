/*
 * State of the date and time slots screen: only an optional failure, which the fragment shows as
 * an alert.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

import com.quatedor.mt.client.domen.Failure

sealed class IntercityDateTimeSlotsScreenState {
    data class Data(val failure: Failure?) : IntercityDateTimeSlotsScreenState()
}
