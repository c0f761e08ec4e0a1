/*
 * Lists the actions the prebooking time-slot picker screen can emit, as a sealed hierarchy so
 * `when` handlers can match them exhaustively.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker

import java.util.Date

sealed class PrebookingTimeSlotPickerScreenAction {

    /**
     * The route is given as start and finish coordinates; paymentId may be null, while paymentType
     * is always required.
     */
    data class LoadScheduleSlots(
        val startLat: Double,
        val startLon: Double,
        val finishLat: Double,
        val finishLon: Double,
        val passengersCount: Int,
        val paymentId: String?,
        val paymentType: String
    ) : PrebookingTimeSlotPickerScreenAction()

    data class SaveAndConvertToTimestampSelectedDate(
        val date: Date
    ) : PrebookingTimeSlotPickerScreenAction()

    object None : PrebookingTimeSlotPickerScreenAction()
}
