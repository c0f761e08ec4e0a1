/*
 * Models the picker screen as a single Data shape: a loading flag, an optional failure, nullable
 * slots, a remaining-time counter and whether its alert is shown.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.order.TimeSlot

sealed class PrebookingTimeSlotPickerScreenState {

    data class Data(
        val isLoading: Boolean,
        val failure: Failure?,
        val timeSlots: List<TimeSlot>?,
        val timeLeft: Int,
        val isShowTimeLeftAlert: Boolean
    ) : PrebookingTimeSlotPickerScreenState()

}
