/*
 * Drives an intercity date-and-time slot picker: setScheduleSlots stores the slots, derives the
 * distinct days for the date list and preselects the first day and a slot on it matching
 * selectedTariff. Each day change re-filters the stored timeSlots by comparing slot times cut to
 * midnight, in milliseconds. Setting uiAction runs fetchAction through a switchMap, which for the
 * open-route-details action starts a debt load and navigates. onOrderClick builds a prebooking
 * request from the selected slot, sets the loading flag around the call, then navigates on success
 * or posts a failure state.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.model.request.order.MakePrebookingRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.orders.MakePreBooking
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.TariffCategory

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IntercityDateTimeSlotsViewModel @Inject constructor(
        private val loadDebt: LoadDebt,
        private val makePreBooking: MakePreBooking,
        private val navigationHelper: NavigationHelper
) : ViewModel() {

    /**
     * Each value set here reaches fetchAction through the switchMap below; only
     * OpenRouteDetailsFragment has any effect, and None or any other action does nothing.
     */
    var uiAction = MutableLiveData<IntercityDateTimeSlotsScreenAction>(IntercityDateTimeSlotsScreenAction.None)
    private var _uiState: MutableLiveData<IntercityDateTimeSlotsScreenState> = uiAction.switchMap {
        liveData<IntercityDateTimeSlotsScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) { fetchAction(it) }
    } as MutableLiveData<IntercityDateTimeSlotsScreenState>
    val uiState = _uiState

    /**
     * Non-null slots from the last setScheduleSlots call; every date and time query in this class
     * filters this list.
     */
    private var timeSlots: List<TimeSlot> = emptyList()
    private var _isLoadingLiveDate = MutableLiveData<Boolean>(false)
    val isLoadingLiveDate: LiveData<Boolean> = _isLoadingLiveDate

    private var _selectedDateLiveData = MutableLiveData<Calendar>()
    val selectedDateLiveData: LiveData<Calendar> = _selectedDateLiveData

    private var _selectedTimeLiveData = MutableLiveData<TimeSlot>()
    val selectedTimeLiveData: LiveData<TimeSlot> = _selectedTimeLiveData

    private var _datesLiveData = MutableLiveData<List<Calendar>>()
    val datesLiveData: LiveData<List<Calendar>> = _datesLiveData

    private var _timesLiveData = MutableLiveData<List<TimeSlot>>()
    val timesLiveData: LiveData<List<TimeSlot>> = _timesLiveData

    /**
     * Compared with each slot's category when the default slot is picked; changing it affects only
     * later default selections.
     */
    var selectedTariff = TariffCategory.TARIFF_COMFORT

    private fun fetchAction(action: IntercityDateTimeSlotsScreenAction) {
        when (action) {

            is IntercityDateTimeSlotsScreenAction.OpenRouteDetailsFragment -> {
                // loadDebt launches in viewModelScope and returns at once, so navigation does not
                // wait for the debt result.
                loadDebt()
                navigationHelper.openRouteDetailsFragment()
            }
            else -> {}
        }
    }

    private fun loadDebt() {
        viewModelScope.launch {
            loadDebt.run(UseCase.None())
        }
    }

    /**
     * The date must be stored first, because getTimeSlotsByDate and selectFirstTimeSlotByDefault
     * read it back to filter.
     */
    fun onDateSelected(selectedDate: Calendar) {
        _selectedDateLiveData.value = selectedDate
        _timesLiveData.value = getTimeSlotsByDate()
        selectFirstTimeSlotByDefault()
    }

    fun onTimeSelected(selectedTimeSlot: TimeSlot) {
        _selectedTimeLiveData.value = selectedTimeSlot
    }

    fun setScheduleSlots(scheduleSlots: ScheduleSlots) {
        // Both a null list and null entries are dropped, so timeSlots is never null.
        timeSlots = scheduleSlots.timeSlots?.filterNotNull() ?: emptyList()
        _datesLiveData.value = getDatesFromSlots()
        selectFirstDateAndTimeByDefault(timeSlots)
    }

    private fun getDatesFromSlots(): List<Calendar> {
        // Grouping relies on Calendar equality between the values convertToCalendarWithZeroTime
        // returns; mutableMapOf keeps first-seen key order. A slot whose time does not convert
        // lands under a null key, which filterNotNull drops. Only the keys are returned.
        val datesMap = mutableMapOf<Calendar?, MutableList<TimeSlot>>()

        timeSlots.forEach {
            val calendar = DateUtils.convertToCalendarWithZeroTime(it.time)

            if (datesMap[calendar] == null) {
                datesMap[calendar] = mutableListOf()
            }

            datesMap[calendar]?.add(it)
        }

        return datesMap.keys.filterNotNull()
    }

    private fun getTimeSlotsByDate(): List<TimeSlot> {
        val result = mutableListOf<TimeSlot>()

        timeSlots.forEach {
            // Comparing millis lets separate Calendar objects for the same day match; slots at
            // 09:00 and 18:30 on one day both reduce to that day's 00:00 value.
            val calendar = DateUtils.convertToCalendarWithZeroTime(it.time)?.timeInMillis

            if (calendar == _selectedDateLiveData.value?.timeInMillis) {
                result.add(it)
            }
        }

        return result
    }

    private fun selectFirstDateAndTimeByDefault(slots: List<TimeSlot>) {
        if (slots.isEmpty()) return
        // Returns without selecting anything when the first slot has no time or its time does not
        // convert.
        val firstDateAndTime = slots.firstOrNull()?.time ?: return
        val defaultDate = DateUtils.convertToCalendarWithZeroTime(firstDateAndTime) ?: return
        onDateSelected(defaultDate)
        // onDateSelected already ran this, so it runs a second time here with the same slot list
        // and tariff.
        selectFirstTimeSlotByDefault()
    }

    /**
     * Sets the slot directly, with no tariff matching, so a previous choice can be restored.
     */
    fun selectLastSelectedItem(timeSlot: TimeSlot) {
        _selectedTimeLiveData.value = timeSlot
    }

    fun selectFirstTimeSlotByDefault() {
        val currentDateSlots = timeSlots.filter {
            DateUtils.convertToCalendarWithZeroTime(it.time)?.timeInMillis == selectedDateLiveData.value?.timeInMillis
        }
        // First slot of the day whose category equals selectedTariff; with [economy 09:00, comfort
        // 12:00] and comfort selected, 12:00 is chosen.
        val defaultSlot = currentDateSlots.firstOrNull { it.category == selectedTariff }

        // With no matching slot, the day's first slot is still selected and a SlotsNotFound state
        // is posted.
        if (defaultSlot == null) {
            _selectedTimeLiveData.value = currentDateSlots.first()
            createUiStateData(Failure.SlotsNotFound)
        } else {
            _selectedTimeLiveData.value = defaultSlot
        }
    }

    fun onOrderClick(
            startAddress: Address?,
            finishAddress: Address?,
            passengerCount: Int?,
            paymentId: String?,
            tariffId: String?,
            pushId: String
    ) {
        viewModelScope.launch {
            _isLoadingLiveDate.value = true
            // Read from the LiveData, so it is the slot chosen by default or by the user; null
            // becomes an empty string below.
            val selectedTimeSlot = selectedTimeLiveData.value?.slotId

            // Missing addresses become 0.0 coordinates, missing ids empty strings and a missing
            // passenger count 1; zone ids come from the global App instance.
            val request = MakePrebookingRequestBody(
                    startZoneId = App.instance?.appModeWrapper?.startZone?.zoneId ?: "",
                    startLat = startAddress?.latitude ?: 0.0,
                    startLon = startAddress?.longitude ?: 0.0,
                    finishZoneId = App.instance?.appModeWrapper?.finishZone?.zoneId ?: "",
                    finishLat = finishAddress?.latitude ?: 0.0,
                    finishLon = finishAddress?.longitude ?: 0.0,
                    tariffId = tariffId ?: "",
                    paymentId = paymentId ?: "",
                    passengerCount = passengerCount ?: 1,
                    cargoCount = 0,
                    orderType = "intercity",
                    prebookingSlotId = selectedTimeSlot ?: "",
                    pushId = pushId
            )

            val result = makePreBooking.run(request)

            // The loading flag is cleared in both branches before navigating or posting the
            // failure.
            when (result.isRight) {
                true -> {
                    _isLoadingLiveDate.value = false
                    navigationHelper.openPreBookingScreen(result.right)
                }
                false -> {
                    _isLoadingLiveDate.value = false
                    createUiStateData(result.left)
                }
            }
        }
    }

    private fun createUiStateData(failure: Failure? = null) {
        // postValue may be called from any thread; the value is delivered on the main thread
        // later, and of several quick posts only the last is kept.
        _uiState.postValue(IntercityDateTimeSlotsScreenState.Data(failure = failure))
    }
}
