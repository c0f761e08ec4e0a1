/*
 * Actions of the date and time slots screen: nothing, or returning to route details.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

sealed class IntercityDateTimeSlotsScreenAction {
    object None : IntercityDateTimeSlotsScreenAction()
    object OpenRouteDetailsFragment : IntercityDateTimeSlotsScreenAction()
}
