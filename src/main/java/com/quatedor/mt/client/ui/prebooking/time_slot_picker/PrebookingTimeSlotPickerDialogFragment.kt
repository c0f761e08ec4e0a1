/*
 * Shows a bottom-sheet-styled dialog where the user picks a prebooking date and time inside an
 * interval passed in the arguments, asks its view model for schedule slots, and lets the user
 * choose one from a horizontal list. Changes on the date wheel post a save-date action to the view
 * model. The next button posts a load action built from the addresses and passenger count in the
 * activity-scoped MainScreenViewModel. The view model's Data state then drives the shimmer, the
 * switch from the wheel layout to the slots layout, the countdown order button and error alerts.
 * The chosen slot is kept in savedTimeSlot, handed to the SetTimeSlot listener when the order
 * button is pressed, and the dialog then cancels itself.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentPrebookingTimeSlotPickerBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.CONFIRM_FIND_ROUTE_RETRY
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.ConvertPaymentMethod
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.ProgressButtonUtils
import com.quatedor.mt.client.util.ShowAlertWorker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class PrebookingTimeSlotPickerDialogFragment : Hilt_PrebookingTimeSlotPickerDialogFragment() {
    /**
     * Scoped to the host activity, so route endpoints and passenger count set on other screens are
     * read here at load time.
     */
    private val activityViewModel by activityViewModels<MainScreenViewModel>()
    /**
     * Raw interval timestamps from the arguments, left empty when the argument is missing;
     * DateUtils parses them again each time they are needed.
     */
    private var startInterval = ""
    private var endInterval = ""

    private var paymentId = ""
    private var paymentType = ""
    private var cost = ""
    /**
     * Holds either the first slot of a freshly loaded list or the slot last tapped; saveTimeSlot
     * never overwrites it with null.
     */
    private var savedTimeSlot: TimeSlot? = null

    private lateinit var binding: FragmentPrebookingTimeSlotPickerBinding
    private val viewModel by viewModels<PrebookingTimeSlotPickerViewModel>()

    private val progressButtonUtils: ProgressButtonUtils = ProgressButtonUtils()
    private lateinit var showAlertWorker: ShowAlertWorker

    /**
     * Callback for whoever opened the dialog; it receives savedTimeSlot, which is still null if no
     * slots were ever delivered.
     */
    interface SetTimeSlot {
        fun setTimeSlot(item: TimeSlot?)
    }

    /**
     * A plain property rather than an argument, so an instance the system recreates starts with it
     * null and nothing is reported.
     */
    var setTimeSlot: SetTimeSlot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Each missing argument, or missing arguments altogether, becomes an empty string.
        arguments.let {
            startInterval = it?.getString(SLOT_INTERVAL_ARGUMENT_START) ?: ""
            endInterval = it?.getString(SLOT_INTERVAL_ARGUMENT_END) ?: ""
            paymentType = it?.getString(SLOT_INTERVAL_ARGUMENT_PAYMENT_TYPE) ?: ""
            paymentId = it?.getString(SLOT_INTERVAL_ARGUMENT_PAYMENT_ID) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrebookingTimeSlotPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShowAlertWorker()
        // LiveData delivers states only once the view lifecycle is started, which is after the
        // rest of this setup has run, so the views renderState touches already exist.
        viewModel.uiState.observe(viewLifecycleOwner, ::renderState)
        populateDateAndTimePicker()
        setBackButtonClickListener()
        setNextButtonClickListener()
        setDragListenerDateAndTimePicker()
        initRecyclerView()
        // Must run before initProgressButton, which receives textViewInProgressBar; in the reverse
        // order the progress button would get null.
        addTextViewInProgressBar()
        initProgressButton()
        setMaxValueForProgressButton()
        // Posts the wheel's minimum date so the view model holds a date even if the user never
        // scrolls.
        saveDefaultSelectedDate()
    }

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    private fun renderState(state: PrebookingTimeSlotPickerScreenState) {
        when (state) {
            is PrebookingTimeSlotPickerScreenState.Data -> {
                setShimmerVisible(state.isLoading)
                toggleWheelLayoutToSlotsLayout(state.timeSlots)
                populateProgressBar(state.timeLeft)
                needShowAlertDialogTimeLeft(state.isShowTimeLeftAlert)
                fetchFailure(state.failure)
            }
        }
    }

    /**
     * When the view model raises the flag, a confirm sheet appears; its button returns the user to
     * the wheel layout to choose another time.
     */
    private fun needShowAlertDialogTimeLeft(isShowTimeLeftAlert: Boolean) {
        if (!isShowTimeLeftAlert) return
        val confirmBottomDialogFragment =
            ConfirmBottomDialogFragment.newInstance(CONFIRM_FIND_ROUTE_RETRY)
        confirmBottomDialogFragment.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener {
            override fun click() {
                changeLayout(false)
                confirmBottomDialogFragment.dialog?.cancel()
            }
        })
        confirmBottomDialogFragment.show(requireActivity().supportFragmentManager, "LEFT_TIME")
    }

    /**
     * The click listener is replaced on every state: with no time left the button restarts and
     * leads back to the wheel, otherwise it shows the remaining time and confirms the slot.
     */
    private fun populateProgressBar(timeLeft: Int) {
        if (timeLeft == 0) {
            progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.Restart)
            progressButtonUtils.setClickListener { changeLayout(false) }
        } else {
            progressButtonUtils.updateProgress(timeLeft, true)
            progressButtonUtils.setClickListener { sendTimeSlotToRouteDetailsFragment() }
        }
    }

    private fun initRecyclerView() {
        binding.rvSlotsPicker.apply {
            adapter = timeSlotsAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so the adapter exists before
     * initRecyclerView uses it even though it is declared below.
     */
    private val timeSlotsAdapter = TimeSlotsPickerAdapter(::onTimeSelected)

    /**
     * A tap stores the slot, shows its price and moves the adapter's highlight to it.
     */
    private fun onTimeSelected(timeSlots: TimeSlot) {
        saveTimeSlot(timeSlots)
        populateCost(timeSlots.price)
        timeSlotsAdapter.selectItem(timeSlots)
    }

    /**
     * A null list means no slot result has arrived, so the wheel layout stays visible.
     */
    private fun toggleWheelLayoutToSlotsLayout(timeSlots: List<TimeSlot>?) {
        if (timeSlots == null) return
        changeLayout(true)
        populateData(timeSlots)
    }

    private fun saveTimeSlot(timeSlot: TimeSlot?) {
        if (timeSlot == null) return
        this.savedTimeSlot = timeSlot
    }

    /**
     * Preselects the first slot so the order button already has a slot and price before any tap.
     */
    private fun populateData(timeSlots: List<TimeSlot>?) {
        timeSlotsAdapter.timeSlots = timeSlots?.filterNotNull() ?: emptyList()
        timeSlotsAdapter.selectItem(timeSlots?.first())
        saveTimeSlot(timeSlots?.first())
        populateCost(timeSlots?.first()?.price)
    }

    /**
     * The wheel and slots layouts are mutually exclusive; exactly one is visible after each call.
     */
    private fun changeLayout(isDirectionToSlotsLayout: Boolean) {
        binding.wheelLayout.visibility = if (isDirectionToSlotsLayout) View.GONE else View.VISIBLE
        binding.slotsLayout.visibility = if (isDirectionToSlotsLayout) View.VISIBLE else View.GONE
    }

    /**
     * The next button is disabled while loading, so no second load request can be posted in the
     * meantime.
     */
    private fun setShimmerVisible(loading: Boolean) {
        setNextButtonEnabled(!loading)
        if (loading) binding.shimmer.startShimmer() else binding.shimmer.hideShimmer()
    }

    /**
     * The wheel is bounded by the argument interval, opens at its start, and shows 24-hour time.
     */
    private fun populateDateAndTimePicker() {
        val start = DateUtils.parseTimestampToCalendar(startInterval)
        val end = DateUtils.parseTimestampToCalendar(endInterval)

        binding.dateAndTimePicker.apply {
            minDate = start?.time
            maxDate = end?.time
            setDefaultDate(start?.time)
            setStepSizeHours(HOUR_STEP)
            setStepSizeMinutes(MINUTE_STEP)
            setIsAmPm(false)
            setCurved(true)
        }
    }

    /**
     * An empty or null price shows the placeholder string; otherwise ConvertPaymentMethod writes
     * the price into this TextView according to paymentType.
     */
    private fun populateCost(price: String?) {
        binding.tvChelnokCostSlots.apply {
            if (price.isNullOrEmpty()) {
                text = resources.getString(R.string.empty_cost)
            } else {
                ConvertPaymentMethod().setCostByPaymentType(
                    this.resources,
                    paymentType,
                    binding.tvChelnokCostSlots,
                    price
                )
            }
        }
    }

    /**
     * A date outside the interval disables the next button and is not posted, so the view model
     * keeps the last in-range date.
     */
    private fun setDragListenerDateAndTimePicker() {
        val start = DateUtils.parseTimestampToCalendar(startInterval)
        val end = DateUtils.parseTimestampToCalendar(endInterval)
        binding.dateAndTimePicker.apply {
            addOnDateChangedListener { _, selectedDate ->
                val isWithinRange = DateUtils.isWithingRange(start?.time!!, end?.time!!, selectedDate)
                setNextButtonEnabled(isWithinRange)
                if (isWithinRange) saveSelectedDate(selectedDate)
            }
        }
    }

    private fun saveDefaultSelectedDate() {
        binding.dateAndTimePicker.apply {
            saveSelectedDate(minDate)
        }
    }

    /**
     * postValue delivers on the main thread later; if several posts happen before delivery, only
     * the last one reaches observers.
     */
    private fun saveSelectedDate(date: Date) {
        viewModel.uiAction.postValue(PrebookingTimeSlotPickerScreenAction.SaveAndConvertToTimestampSelectedDate(date))
    }

    private fun setNextButtonEnabled(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
    }

    private fun setNextButtonClickListener() {
        binding.nextButton.setOnClickListener { loadScheduleSlots() }
    }

    private fun loadScheduleSlots() {
        // Missing addresses are sent as 0.0 coordinates, and a missing passenger count is sent as
        // 1.
        val startLat = activityViewModel.startAddress.value?.latitude ?: 0.0
        val startLng = activityViewModel.startAddress.value?.longitude ?: 0.0
        val finishLat = activityViewModel.finishAddress.value?.latitude ?: 0.0
        val finishLng = activityViewModel.finishAddress.value?.longitude ?: 0.0
        val passengersCount = activityViewModel.passengersCountLiveData.value ?: 1

        // An empty paymentId is sent as null, while paymentType is passed unchanged even when
        // empty.
        viewModel.uiAction.postValue(
            PrebookingTimeSlotPickerScreenAction.LoadScheduleSlots(
                startLat = startLat,
                startLon = startLng,
                finishLat = finishLat,
                finishLon = finishLng,
                passengersCount = passengersCount,
                paymentId = paymentId.ifEmpty { null },
                paymentType = paymentType
            )
        )
    }

    private fun setBackButtonClickListener() {
        binding.backButton.setOnClickListener { dialog?.cancel() }
    }

    private fun fetchFailure(failure: Failure?) {
        // A null failure returns early and shows nothing.
        showAlertWorker.showAlertError(failure ?: return)
    }

    private fun setMaxValueForProgressButton() {
        // Sets the progress scale; the overlay text splits its colors by progress divided by this
        // max.
        progressButtonUtils.setMaxProgress(MAX_PROGRESS_VALUE)
    }

    private fun initProgressButton() {
        progressButtonUtils.initViews(
            context = requireContext(),
            rootConstraint = binding.orderButton,
            progressBarInButton = binding.orderProgressBar,
            loadingProgressBar = binding.loadingProgressBar,
            lifecycleOwner = viewLifecycleOwner,
            textInProgressButton = textViewInProgressBar,
            timerTextView = binding.timerTextView,
            clickListener = { sendTimeSlotToRouteDetailsFragment() }
        )
    }

    private var textViewInProgressBar: TextView? = null

    private fun addTextViewInProgressBar() {
        initTextViewInProgressBar()
        addTextViewInProgressBarInConstraint()
        setConstraintParamsForTextViewInProgressBar()
    }

    private fun initTextViewInProgressBar() {
        // The text is drawn twice with different clips: white over the filled part, primary color
        // over the rest. With width 300, progress 15000 and max 30000 the split is at x = 150, so
        // 0 to 150 is white and 150 to 300 is primary.
        textViewInProgressBar = object : AppCompatTextView(requireContext()) {
            override fun draw(canvas: Canvas) {
                val primaryColor = requireContext().resources.getColor(R.color.new_primary, null)

                // Ограниченное изображение текста белого цвета.
                canvas.save()
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.TRANSPARENT)
                val whiteStartStop =
                    (width.toDouble() * binding.orderProgressBar.progress / binding.orderProgressBar.max).toInt()
                canvas.clipRect(Rect(0, 0, whiteStartStop, height))
                super.draw(canvas)
                canvas.restore()

                // Ограниченное изображение текста цвета new_primary.
                canvas.save()
                setTextColor(primaryColor)
                setBackgroundColor(Color.TRANSPARENT)
                val primaryStartStop =
                    (width.toDouble() * binding.orderProgressBar.progress / binding.orderProgressBar.max).toInt()
                canvas.clipRect(Rect(primaryStartStop, 0, width, height))
                super.draw(canvas)
                canvas.restore()
            }
        }
        // A fixed id is needed so ConstraintSet can refer to this view, which is created in code.
        textViewInProgressBar!!.apply {
            id = TEXT_VIEW_ID
            elevation = ELEVATION_BUTTON
            textSize = SIZE_BUTTON
            gravity = Gravity.CENTER
        }
    }

    private fun addTextViewInProgressBarInConstraint() {
        binding.orderButton.apply {
            // Inserted as the first child of the order button and sized to fill it, so the text
            // lies over the progress bar area.
            addView(
                textViewInProgressBar,
                0,
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    private fun setConstraintParamsForTextViewInProgressBar() {
        textViewInProgressBar?.apply {
            // Cloning keeps the constraints of the existing children; only top, bottom and end of
            // the text view are tied to the button, and its start is left unconnected.
            val constraint = ConstraintSet()
            constraint.clone(binding.orderButton)
            constraint.connect(id, ConstraintSet.TOP, binding.orderButton.id, ConstraintSet.TOP, 0)
            constraint.connect(id, ConstraintSet.BOTTOM, binding.orderButton.id, ConstraintSet.BOTTOM, 0)
            constraint.connect(id, ConstraintSet.END, binding.orderButton.id, ConstraintSet.END, 0)
            constraint.applyTo(binding.orderButton)
        }
    }

    /**
     * Reports savedTimeSlot, possibly null, to the listener before closing, so the listener gets
     * the slot while the dialog still exists.
     */
    internal fun sendTimeSlotToRouteDetailsFragment() {
        setTimeSlot?.setTimeSlot(savedTimeSlot)
        this.dialog?.cancel()
    }

    companion object {
        private const val SLOT_INTERVAL_ARGUMENT_START = "START_INTERVAL"
        private const val SLOT_INTERVAL_ARGUMENT_END = "END_INTERVAL"
        private const val SLOT_INTERVAL_ARGUMENT_PAYMENT_TYPE = "PAYMENT_TYPE"
        private const val SLOT_INTERVAL_ARGUMENT_PAYMENT_ID = "PAYMENT_ID"
        private const val MAX_PROGRESS_VALUE = 30000
        private const val TEXT_VIEW_ID = -1707320337
        private const val ELEVATION_BUTTON = 2.0f
        private const val SIZE_BUTTON = 16.0f

        @JvmStatic
        fun newInstance(
            slotIntervals: List<String>,
            paymentType: String,
            paymentId: String
        ) =
            PrebookingTimeSlotPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(SLOT_INTERVAL_ARGUMENT_START, slotIntervals.firstOrNull())
                    putString(SLOT_INTERVAL_ARGUMENT_END, slotIntervals.lastOrNull())
                    putString(SLOT_INTERVAL_ARGUMENT_PAYMENT_TYPE, paymentType)
                    putString(SLOT_INTERVAL_ARGUMENT_PAYMENT_ID, paymentId)
                }
            }
    }
}

private const val MAX_VALUE_PROGRESS_BAR = 30000

/**
 * Wheel step sizes used by populateDateAndTimePicker: hours move by 1, and minutes by 5, for
 * example 10:00, 10:05, 10:10.
 */
private const val HOUR_STEP = 1
private const val MINUTE_STEP = 5

private const val PAYMENT_TYPE = "PAYMENT_TYPE"
private const val PAYMENT_ID = "PAYMENT_ID"

private const val START_INTERVAL = "START_INTERVAL"
private const val END_INTERVAL = "END_INTERVAL"
private const val LEFT_TIME = "LEFT_TIME"
