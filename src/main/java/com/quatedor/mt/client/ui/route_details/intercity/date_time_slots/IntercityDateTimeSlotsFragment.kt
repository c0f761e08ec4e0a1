/*
 * Lets the user pick a date and a time slot for an intercity trip and order a ride on that slot.
 * Values passed to newInstance are read back in onCreate. The schedule goes to
 * IntercityDateTimeSlotsViewModel, and the view model's LiveData fill both adapters, the selected
 * date and time texts, the cost card and the order button. The tariff category lives in the
 * activity-scoped MainScreenViewModel and is copied into this screen's view model; picking a slot
 * of the other category opens a dialog that switches tariffs. Order taps go to the view model, and
 * failures come back through uiState as alerts.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentDateTimeSlotsIntercityBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.ShowAlertWorker
import com.quatedor.mt.client.util.TariffCategory
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// region Key

private const val TARIFF_COUNT = "TARIFF_COUNT"
private const val MAIN_TARIFF_KEY = "MAIN_TARIFF_KEY"
private const val ADDITIONAL_TARIFF_KEY = "ADDITIONAL_TARIFF_KEY"
private const val SCHEDULE_SLOTS_KEY = "SCHEDULE_SLOTS_KEY"
private const val PASSENGER_KEY = "PASSENGER_KEY"
private const val PAYMENT_KEY = "PAYMENT_KEY"
private const val COMFORT_COST_KEY = "COMFORT_COST_KEY"
private const val BUSINESS_COST_KEY = "BUSINESS_COST_KEY"

// endregion

@AndroidEntryPoint
class IntercityDateTimeSlotsFragment :
    Hilt_IntercityDateTimeSlotsFragment(R.layout.fragment_date_time_slots_intercity) {

    /**
     * Assigned in onCreateView; every other method reads views through it, so none may run before
     * that.
     */
    private lateinit var binding: FragmentDateTimeSlotsIntercityBinding
    private lateinit var showAlertWorker: ShowAlertWorker
    /**
     * Activity-scoped, so the tariff category, addresses and loading flag read or changed here are
     * shared with other screens of the same activity.
     */
    private val mainScreenViewModel by activityViewModels<MainScreenViewModel>()
    private val viewModel by viewModels<IntercityDateTimeSlotsViewModel>()
    private var mainTariffId: String? = null
    private var additionalTariffId: String? = null
    /**
     * Whichever of mainTariffId and additionalTariffId setTariffId chose last; it is the id sent
     * with the order.
     */
    private var selectedTariffId: String? = null
    private var paymentId: String? = null
    /**
     * onCreate replaces this with the argument, which is null if the key is missing; the tariff
     * dialog turns null into an empty string.
     */
    private var businessCost: String? = ""
    private var comfortCost: String? = ""
    /**
     * When arguments exist, onCreate overwrites this with Bundle.getInt, which gives 0 rather than
     * 1 for a missing key.
     */
    private var tariffCount = 1
    private var passengerCount: Int? = null

    private var scheduleSlots: ScheduleSlots? = null

    companion object {
        @JvmStatic
        fun newInstance(
            scheduleSlots: ScheduleSlots,
            passengerCount: Int,
            mainTariffId: String,
            additionalTariffId: String,
            paymentId: String,
            comfortEtaCost: String,
            businessEtaCost: String,
            tariffCount: Int
        ): IntercityDateTimeSlotsFragment = IntercityDateTimeSlotsFragment().apply {
            // The values go into the arguments Bundle rather than fields, so they survive the
            // system recreating the fragment; onCreate reads the same keys back.
            arguments = Bundle().apply {
                putString(MAIN_TARIFF_KEY, mainTariffId)
                putString(ADDITIONAL_TARIFF_KEY, additionalTariffId)
                putString(PAYMENT_KEY, paymentId)
                putString(COMFORT_COST_KEY, comfortEtaCost)
                putString(BUSINESS_COST_KEY, businessEtaCost)
                putInt(PASSENGER_KEY, passengerCount)
                putInt(TARIFF_COUNT, tariffCount)
                putParcelable(SCHEDULE_SLOTS_KEY, scheduleSlots)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mainTariffId = it.getString(MAIN_TARIFF_KEY)
            additionalTariffId = it.getString(ADDITIONAL_TARIFF_KEY)
            paymentId = it.getString(PAYMENT_KEY)
            comfortCost = it.getString(COMFORT_COST_KEY)
            businessCost = it.getString(BUSINESS_COST_KEY)
            passengerCount = it.getInt(PASSENGER_KEY)
            tariffCount = it.getInt(TARIFF_COUNT)
            // A null result means no schedule reaches the view model in onViewCreated.
            scheduleSlots = it.getParcelable(SCHEDULE_SLOTS_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDateTimeSlotsIntercityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the main thread inside lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.setCurrentFragment(this@IntercityDateTimeSlotsFragment)
        }
        viewModel.uiState.observe(viewLifecycleOwner, {
            renderState(it)
        })
        // The tariff id and category are set before the schedule reaches the view model, and both
        // adapters exist before the dates and times observers can push data into them.
        setTariffId()
        setSelectedTariffCategory()
        scheduleSlots?.let { viewModel.setScheduleSlots(it) }
        observeIsLoading()
        initDatesRecyclerView()
        initTimesRecyclerView()
        observeDates()
        observeTimes()
        setOrderButtonClickListener()
        populateOrderButtonIconByTariffCount()
        // Created last; it is used only in fetchError, which LiveData calls only after the view
        // lifecycle has started, after this method returns.
        initShowAlertWorker()
    }

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    private fun populateOrderButtonIconByTariffCount() {
        with(binding.ivOrder) {
            // Only the comfort category picks its icon by tariff count, e.g. count 2 gives ic_jac
            // and count 1 or 0 gives ic_largus; for other categories the layout's icon stays until
            // changeTariff replaces it.
            if (mainScreenViewModel.tariffCategory == TariffCategory.TARIFF_COMFORT) {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (tariffCount > 1) R.drawable.ic_jac else R.drawable.ic_largus,
                        null
                    )
                )
            }
        }
    }

    private fun renderState(uiState: IntercityDateTimeSlotsScreenState) {
        when (uiState) {
            is IntercityDateTimeSlotsScreenState.Data -> {
                // Only a failure causes UI work; a Data state without a failure changes nothing.
                uiState.failure?.let { fetchError(it) }
            }
            else -> {}
        }
    }

    private fun fetchError(failure: Failure) {
        showAlertWorker.showAlertError(failure)
        // Undoes the lock set when the order button was tapped, so dates, times and the button
        // work again after the alert.
        setClickedRecyclerViews(true)
        binding.cvOrder.isEnabled = true
        // postValue may be called from any thread; the value reaches uiAction's observers on the
        // main thread.
        viewModel.uiAction.postValue(IntercityDateTimeSlotsScreenAction.OpenRouteDetailsFragment)
    }

    /**
     * Other categories leave the cost card as it is.
     */
    private fun populateCost() = when (mainScreenViewModel.tariffCategory) {
        TariffCategory.TARIFF_COMFORT -> {
            binding.cardCost.visibility = View.VISIBLE
            binding.tvCost.text = resources.getString(R.string.eta_costs, comfortCost)
        }
        TariffCategory.TARIFF_BUSINESS -> {
            binding.cardCost.visibility = View.VISIBLE
            binding.tvCost.text = resources.getString(R.string.eta_costs, businessCost)
        }
        else -> {

        }
    }

    private fun observeIsLoading() {
        viewModel.isLoadingLiveDate.observe(viewLifecycleOwner) { isLoading ->
            populateOrderButtonColorBySelectedTariff(isLoading)
            binding.cvOrder.isEnabled = !isLoading
            mainScreenViewModel.setIsLoading(isLoading)
            if (isLoading) {
                binding.shimmer.showShimmer(true)
            } else {
                binding.shimmer.hideShimmer()
            }
        }
    }

    private fun setOrderButtonClickListener() = with(binding) {
        cvOrder.setOnClickListener(object : DebouncedOnClickListener(500) {
            override fun onDebouncedClick(v: View) {
                // Date and time picking are frozen while the order request runs; fetchError
                // re-enables them.
                setClickedRecyclerViews(false)
                // The addresses are read at tap time. The passenger count, payment id and tariff
                // id may be null, and a null pushId is sent as an empty string.
                viewModel.onOrderClick(
                    mainScreenViewModel.startAddress.value,
                    mainScreenViewModel.finishAddress.value,
                    passengerCount,
                    paymentId,
                    selectedTariffId,
                    (requireActivity() as MainActivity).pushId.orEmpty()
                )
            }
        })
    }

    /**
     * Both adapters check isClicked before acting on a tap.
     */
    private fun setClickedRecyclerViews(isClicked: Boolean) = with(binding) {
        timesAdapter.isClicked = isClicked
        datesAdapter.isClicked = isClicked
    }

    /**
     * The call is wrapped in a lambda because onDateSelected is declared further down and is still
     * uninitialised when this property is built; the lambda reads it only when a date is tapped.
     */
    private val datesAdapter = DatesAdapter { onDateSelected(it) }

    private fun initDatesRecyclerView() = with(binding) {
        rvDates.adapter = datesAdapter
        rvDates.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
    }

    private fun initTimesRecyclerView() = with(binding) {
        rvTimes.adapter = timesAdapter
        rvTimes.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        // Slots that timesAdapter reports through this listener open the tariff-switch dialog for
        // that slot.
        timesAdapter.timeSlotsClickItemListener = object :
            TimeSlotsAdapter.TimeSlotsClickItemListener {
            override fun setOnCLickItemListener(timeSlot: TimeSlot) {
                openTimeAvailableInOtherTariffDialog(timeSlot)
            }
        }
    }

    private fun openTimeAvailableInOtherTariffDialog(timeSlot: TimeSlot) {
        val dialog = TimeAvailableInOtherTariffDialog.newInstance(
            comfortCost.orEmpty(),
            businessCost.orEmpty()
        )
        dialog.setListener(object : TimeAvailableInOtherTariffDialog.ClickButtonListenerChangeTariff {
            // The category is switched first, so the adapter and the view model see the new
            // tariff. The tariff id is then flipped to match, and the default first slot is
            // selected before the tapped slot, so the tapped slot ends up selected.
            override fun onClick() {
                changeTariff()
                setTariffId()
                viewModel.selectFirstTimeSlotByDefault()
                setSelectedItem(timeSlot)
            }
        })
        dialog.show(
            requireActivity().supportFragmentManager,
            TimeAvailableInOtherTariffDialog.TAG
        )
    }

    private fun changeTariff() {
        // Comfort and business swap with each other; any other category is left as it is, but the
        // button, cost and view model tariff are still refreshed below.
        when(mainScreenViewModel.tariffCategory) {
            TariffCategory.TARIFF_COMFORT -> {
                mainScreenViewModel.tariffCategory = TariffCategory.TARIFF_BUSINESS
                timesAdapter.setSelectedTariffLevel(TariffCategory.TARIFF_BUSINESS)
            }
            TariffCategory.TARIFF_BUSINESS -> {
                mainScreenViewModel.tariffCategory = TariffCategory.TARIFF_COMFORT
                timesAdapter.setSelectedTariffLevel(TariffCategory.TARIFF_COMFORT)
            }
            else -> {}
        }
        populateOrderButtonIconBySelectedTariff()
        populateOrderButtonColorBySelectedTariff()
        populateCost()
        setSelectedTariffCategory()
    }

    private fun populateOrderButtonColorBySelectedTariff(
        isLoading: Boolean = false,
    ) {
        with(binding.cvOrder) {
            // E.g. loading gives gray_100 for any tariff; not loading gives new_primary for
            // comfort and black for every other category.
            val color = if (isLoading) {
                R.color.gray_100
            } else {
                if (mainScreenViewModel.tariffCategory == TariffCategory.TARIFF_COMFORT) {
                    R.color.new_primary
                } else {
                    R.color.black
                }
            }
            setCardBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    color,
                    null
                )
            )
        }
    }

    /**
     * Unlike populateOrderButtonIconByTariffCount, this picks the icon by category alone: comfort
     * gets ic_jac, any other category gets ic_largus.
     */
    private fun populateOrderButtonIconBySelectedTariff() {
        with(binding.ivOrder) {
            setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (mainScreenViewModel.tariffCategory == TariffCategory.TARIFF_COMFORT) {
                        R.drawable.ic_jac
                    } else {
                        R.drawable.ic_largus
                    },
                    null
                )
            )
        }
    }

    // Toggles between the main and the additional tariff
    private fun setTariffId() {
        // The first call after launch picks mainTariffId because selectedTariffId starts null.
        // E.g. main "A" and additional "B" give "A", then "B", then "A"; if mainTariffId is null,
        // the first call picks additionalTariffId.
        selectedTariffId = if (selectedTariffId == mainTariffId) {
            additionalTariffId
        } else {
            mainTariffId
        }
    }

    private fun setSelectedItem(timeSlot: TimeSlot) {
        // Lets the view model restore the slot the user tapped in the other tariff after the
        // switch.
        viewModel.selectLastSelectedItem(timeSlot)
    }

    private val onDateSelected: (Calendar) -> Unit = { date ->
        viewModel.onDateSelected(date)
    }

    private fun observeDates() {
        viewModel.datesLiveData.observe(viewLifecycleOwner) { dates ->
            datesAdapter.dates = dates
            // The selection observers are attached inside this callback, so selectItem runs only
            // after the adapter has the dates list it looks the date up in.
            observeSelectedDate()
            observeSelectedTime()
            populateCost()
        }
    }

    private fun observeSelectedDate() =
        viewModel.selectedDateLiveData.observe(viewLifecycleOwner) { date ->
            datesAdapter.selectItem(date)
        }

    private fun observeSelectedTime() =
        viewModel.selectedTimeLiveData.observe(viewLifecycleOwner) { selectedTime ->
            timesAdapter.selectItem(selectedTime)
            // The selected date is read straight from the LiveData and may be null if no date has
            // been emitted yet.
            val localizedDate =
                DateUtils.getLocalizedDate(viewModel.selectedDateLiveData.value, resources)
            val localizedTime = DateUtils.getLocalizedTime(selectedTime.time)
            val localizedInterval =
                getLocalizedInterval(selectedTime.intervalStart, selectedTime.intervalEnd)
            // The summary text pairs the date with the slot's start–end interval, while the button
            // text pairs the date with the slot's exact time.
            binding.tvSelectedDateTime.text =
                resources.getString(
                    R.string.date_time_period,
                    localizedDate,
                    localizedInterval
                )
            binding.tvOrder.text = resources.getString(
                R.string.order_on_date_time,
                localizedDate,
                localizedTime
            )
            // Choosing a time enables ordering even after the button was disabled by loading or an
            // order tap.
            binding.cvOrder.isEnabled = true
            binding.tvCost.visibility = View.VISIBLE
        }

    /**
     * Slots of another category are ignored here, so the view model only receives slots of the
     * current tariff.
     */
    private val onTimeSelected: (TimeSlot) -> Unit = { timeSlot ->
        if (mainScreenViewModel.tariffCategory == timeSlot.category) {
            viewModel.onTimeSelected(timeSlot)
        }
    }

    /**
     * Declared after onTimeSelected so that property is already initialised when it is passed to
     * the constructor.
     */
    private val timesAdapter = TimeSlotsAdapter(onTimeSelected)

    private fun observeTimes() =
        viewModel.timesLiveData.observe(viewLifecycleOwner) { times ->
            timesAdapter.setTimeSlots(times)
            // The slots are set before the tariff level, so the level applies to the new list.
            timesAdapter.setSelectedTariffLevel(mainScreenViewModel.tariffCategory)
        }

    private fun getLocalizedInterval(start: Calendar?, end: Calendar?): String =
        getString(
            R.string.interval,
            DateUtils.getLocalizedTime(start),
            DateUtils.getLocalizedTime(end)
        )

    private fun setSelectedTariffCategory() {
        // Copies the shared category into this screen's view model; changeTariff and onViewCreated
        // call it to keep the two in step.
        viewModel.selectedTariff = mainScreenViewModel.tariffCategory
    }
}
