/*
 * Turns screen actions into screen states for choosing a pre-booking time slot. Each value set on
 * uiAction is routed through fetchAction: None creates the 30-second selection timer,
 * SaveAndConvertToTimestampSelectedDate stores the chosen date, and LoadScheduleSlots requests
 * slots with that stored date. Every result, timer tick or error is posted to uiState as one
 * complete Data state by createUiState. The order matters: None must arrive before a load so the
 * timer exists to restart, and the date should be saved before loading, or the request carries the
 * empty initial string.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.quatedor.mt.client.data.model.request.order.ScheduleSlotsRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.orders.LoadScheduleSlots
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.usecase.UseCase
import com.quatedor.mt.client.util.ConverterTime
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Length of the selection countdown in milliseconds, 30 seconds.
 */
private const val TIME_FOR_COUNTDOWN = 30000L

/**
 * Tick spacing in milliseconds, so the remaining time is reported about 600 times over the
 * countdown.
 */
private const val COUNTDOWN_INTERVAL = 50L

class PrebookingTimeSlotPickerViewModel @Inject constructor(
    private val loadScheduleSlots: LoadScheduleSlots, private val navigationHelper: NavigationHelper,
    private val logOut: LogOut
) :
    ViewModel() {

    /**
     * Read by createUiState, so every state posted while a load is in flight reports loading.
     */
    private var isLoading: Boolean = false

    var uiAction: MutableLiveData<PrebookingTimeSlotPickerScreenAction> =
        MutableLiveData(PrebookingTimeSlotPickerScreenAction.None)

    /**
     * switchMap yields a MediatorLiveData, which is a MutableLiveData, so the cast holds and
     * createUiState can post to it. The builder block emits nothing itself; all states arrive
     * through postValue.
     */
    private val _uiState: MutableLiveData<PrebookingTimeSlotPickerScreenState> =
        uiAction.switchMap { action ->
            liveData<PrebookingTimeSlotPickerScreenState>(
                context = CoroutineScope(Dispatchers.Main).coroutineContext
            ) {
                fetchAction(action)
            }
        } as MutableLiveData<PrebookingTimeSlotPickerScreenState>
    val uiState: LiveData<PrebookingTimeSlotPickerScreenState>
        get() = _uiState


    /**
     * Filled only by saveAndConvertToTimestampSelectedDate and sent unchanged in each slot
     * request.
     */
    private var savedSlotDateTimeInTimestamp: String = ""

    /**
     * Null until the None action runs initTimer; until then the restart after a successful load
     * does nothing.
     */
    private var waitSelectTimer: CountDownTimer? = null

    private var loadJob: Job? = null


    private suspend fun fetchAction(action: PrebookingTimeSlotPickerScreenAction) {
        when (action) {

            PrebookingTimeSlotPickerScreenAction.None -> initTimer()
            is PrebookingTimeSlotPickerScreenAction.SaveAndConvertToTimestampSelectedDate -> saveAndConvertToTimestampSelectedDate(
                action.date
            )
            is PrebookingTimeSlotPickerScreenAction.LoadScheduleSlots -> loadScheduleSlots(action)
        }
    }


    private fun saveAndConvertToTimestampSelectedDate(selectedDate: Date) {
        savedSlotDateTimeInTimestamp = ConverterTime.convertDateToTimestamp(selectedDate)
    }


    private suspend fun loadScheduleSlots(action: PrebookingTimeSlotPickerScreenAction.LoadScheduleSlots) {
        // Cancelling the previous load means only the latest request can post slots or errors.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            isLoading = true
            // Posts a loading state with no slots or failure before the request starts.
            createUiState()

            val coordinates = ScheduleSlotsRequestBody.Coordinates(
                action.startLat, action.startLon, action.finishLat, action.finishLon
            )

            val requestBody = ScheduleSlotsRequestBody(
                "common", null, null,
                action.passengersCount, null, null, coordinates, savedSlotDateTimeInTimestamp,
                action.paymentId, action.paymentType
            )

            val response: Either<Failure, ScheduleSlots> = loadScheduleSlots.run(requestBody)
            // Cleared before any result state is built, so the following state reports not
            // loading.
            isLoading = false
            when (response.isRight) {
                true -> {
                    response.right.apply {
                        // Only an empty (non-null) list counts as "no slots found"
                        if (this.timeSlots?.isEmpty() == true) {
                            // An empty list becomes a SlotsNotFound failure. A null list goes to
                            // the else branch and posts a state with null slots.
                            fetchError(Failure.SlotsNotFound)
                        } else {
                            createUiState(timeSlots = response.right.timeSlots?.filterNotNull())
                            // Cancelling before starting restarts the full 30-second window each
                            // time new slots arrive.
                            waitSelectTimer?.cancel()
                            waitSelectTimer?.start()
                        }
                    }
                }
                false -> fetchError(response.left)
            }
        }

    }

    private fun initTimer() {
        // Creating the timer does not start it; it first runs when a load succeeds.
        waitSelectTimer = object : CountDownTimer(TIME_FOR_COUNTDOWN, COUNTDOWN_INTERVAL) {
            override fun onFinish() {
                createUiState(isShowTimeLeftAlert = true)
            }

            override fun onTick(time: Long) {
                // The remaining milliseconds always fit in an Int, for example 29950 on the first
                // tick.
                val timeLeft = time.toInt()
                // Each tick posts a full state whose other fields take their defaults, so a tick
                // state carries no slots or failure.
                createUiState(timeLeft = timeLeft)
            }
        }
    }

    override fun onCleared() {
        // Stops the timer so it cannot post states after the ViewModel is gone.
        waitSelectTimer?.cancel()
        super.onCleared()
    }

    private suspend fun fetchError(failure: Failure) {
        when (failure) {
            // These two failures end the session: the stored login is cleared, then navigation
            // goes to logged-out. Any other failure is shown in the state.
            Failure.NeedRefreshToken, Failure.PhoneBanned -> {
                logOut.run(UseCase.None())
                navigationHelper.logOut()
            }
            else -> createUiState(failure = failure)
        }
    }


    /**
     * Builds a complete state from its arguments plus the current isLoading. Any field not passed
     * falls back to its default, replacing what the previous state held.
     */
    private fun createUiState(
        failure: Failure? = null,
        timeSlots: List<TimeSlot>? = null,
        timeLeft: Int = 0,
        isShowTimeLeftAlert: Boolean = false
    ) {
        val state =
            PrebookingTimeSlotPickerScreenState.Data(
                isLoading = isLoading,
                failure = failure,
                timeSlots = timeSlots,
                timeLeft = timeLeft,
                isShowTimeLeftAlert = isShowTimeLeftAlert
            )
        // postValue delivers on the main thread, and if several posts land before delivery only
        // the last is seen.
        _uiState.postValue(state)

    }

}
