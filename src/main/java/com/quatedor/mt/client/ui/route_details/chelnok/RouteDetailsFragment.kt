/*
 * Shows the details of one trip and lets the user search for routes, choose one and place an
 * order, either immediately or prebooked for a time slot. User actions post
 * RouteDetailScreenAction values to routeDetailsViewModel, and its uiState LiveData comes back
 * through renderState, which sends each state to a handler that updates the views, the shared
 * progressButtonUtils and the activity-wide mainScreenViewModel. Several mutable fields carry
 * state between these handlers: the selected payment method, the current route search result, the
 * order type, whether ETA answers are shown, whether the tariff is zero, and the passenger limit.
 * The binding and the text view on the search button must exist before the progress button is set
 * up, and preferences and the alert helper are prepared in onViewCreated before any state is
 * rendered.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentRouteDetailsBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.TimeSlot
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerDialogFragment
import com.quatedor.mt.client.ui.route_details.ListRoutesAdapter
import com.quatedor.mt.client.ui.route_details.passengers.PassengersBottomFragment
import com.quatedor.mt.client.ui.route_details.passengers.PassengersCountListener
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ALERT_DEFAULT_ERROR
import com.quatedor.mt.client.util.ALERT_PAYMENT_ERROR
import com.quatedor.mt.client.util.ALERT_ROUTES_LIST_EMPTY
import com.quatedor.mt.client.util.CONFIRM_FIND_ROUTE_RETRY
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.ConvertPaymentMethod
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.ORDER_TYPE
import com.quatedor.mt.client.util.ProgressButtonUtils
import com.quatedor.mt.client.util.ShowAlertWorker
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Экран деталей и выбора маршрута.
 */
@AndroidEntryPoint
class RouteDetailsFragment :
    Hilt_RouteDetailsFragment(R.layout.fragment_route_details) {
    /**
     * The three callbacks let the adapter ask whether a route is selected, read the selected
     * payment type, and report a tap on a route. They call back into this fragment, which reads
     * routeDetailsViewModel. The adapter therefore works only once the fragment is attached, even
     * though it is built when the fragment object is created.
     */
    private val listRoutesAdapter = ListRoutesAdapter(
        { orderId ->
            checkRouteIsSelected(orderId)
        },
        {
            getSelectedPaymentMethod()
        },
        { orderId ->
            selectNewRoute(orderId)
        }
    )

    /**Данные текущего пользователя*/
    private var userProfile: UserProfile? = null

    /**
     * [showAlertWorker] класс для отображения ошибок
     */
    private lateinit var showAlertWorker: ShowAlertWorker

    /**
     * [lastPaymentMethod] выбранный способ оплаты
     */
    private var lastPaymentMethod: PaymentMethodItem? = null


    /**
     * This one helper drives the search/order button. Its stateProgressButton LiveData receives a
     * new state from almost every handler below, and initViews is called again whenever the screen
     * is reset, so it is rebound to the current views.
     */
    internal val progressButtonUtils = ProgressButtonUtils()

    /** [foundRoutesModel]-список доступных маршрутов/заказов для пользователя*/
    private var foundRoutesModel: FoundRoutesModel? = null

    /**
     * [yandexMetricaProfilesAndEvents] для отправки ивентов
     */
    private val yandexMetricaProfilesAndEvents = YandexMetricaProfilesAndEvents()

    /**[lastState] последнее состояние экрана*/
    private var lastState: RouteDetailScreenState? = null

    /**[textViewInProgressBar] этот текст будет на кнопке заказать */
    private var textViewInProgressBar: TextView? = null

    /**[etaTimeInProgressBar] этот текст будет на кнопке прогресс бара*/
    private var etaTimeInProgressBar: TextView? = null

    /**[binding] основная вьюха всего фрагмента*/
    internal lateinit var binding: FragmentRouteDetailsBinding

    /**[isShowEta] если true то отоброжаем эту плашку, если false скрываем плашку*/
    private var isShowEta = true

    /**
     * [shared] для хранения времени бесплатной отмены поездки
     */
    private lateinit var shared: SharedPreferences
    /**
     * This editor is created from shared in initSharedPreferences. saveCancelFreeTime writes
     * through it, so it must not run before onViewCreated has initialized both fields.
     */
    private lateinit var editor: SharedPreferences.Editor

    /**
     * [mainScreenViewModel] общая [ViewModel] активности.
     * содержит адреса начала и конца,
     */
    internal val mainScreenViewModel: MainScreenViewModel by activityViewModels()

    /**
     * [routeDetailsViewModel] это [ViewModel] этого фрагмента.
     */
    private val routeDetailsViewModel: RouteDetailsViewModel by viewModels()

    /**
     * Число, содержащее максимальное количество пассажиров в машине.
     */
    private var maxPassengersCount: Int = 1

    /**
     * Если true то тариф равен 0
     */
    private var isTariffZero: Boolean = false

    /**[slotIntervals] список интервалов для предзаказа*/
    private var slotIntervals: List<String> = listOf()

    /**[etaCost] текущая цена поездки*/
    private var etaCost = ""

    /**
     * [orderType] Тип поездки - ORDER_STANDART-стандартная поездка,ORDER_PREBOOK-предзаказ.
     */
    private var orderType: ORDER_TYPE = ORDER_TYPE.ORDER_STANDART


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * [binding] создаётся первым: [addTextViewInProgressBar] и [initProgressButton]
         * обращаются к нему
         */
        binding = FragmentRouteDetailsBinding.inflate(inflater, container, false)
        // The extra text view is created and added to the button before initProgressButton runs,
        // because textViewInProgressBar is handed to progressButtonUtils.initViews. If the two
        // calls were swapped, the helper would receive null instead.
        addTextViewInProgressBar()
        // When the button is clicked, clickFindRoute runs, through the lambda passed inside
        // initProgressButton.
        initProgressButton()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The alert helper is created before uiState is observed, because stateFailedSearchRoutes
        // calls showAlertWorker. Since that field is lateinit, it must be set before any failure
        // state is rendered.
        initShowAlertWorker()
        // The coroutine runs on the main dispatcher. Dispatchers.Main is not immediate, so it is
        // queued and runs after this method returns, not inline.
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.setCurrentFragment(this@RouteDetailsFragment)
        }

        initRoutesRecyclerView()
        // The shared preferences editor is prepared here. Any success path that reaches
        // saveCancelFreeTime, directly or through openOrderScreenFragment, depends on it.
        initSharedPreferences()
        // This is the single entry point for view-model results. Every RouteDetailScreenState
        // emitted by routeDetailsViewModel goes through renderState while the view lifecycle is
        // active.
        routeDetailsViewModel.uiState.observe(viewLifecycleOwner) {
            renderState(it)
        }
        // This asks the activity view model to load the profile and the payment methods. Their
        // results reach this screen through the MainActivity profile LiveData and through the
        // payment-method mediator subscribed below.
        mainScreenViewModel.uiAction.postValue(MainScreenAction.LoadProfileAndPaymentMethods)

        subscribeProfile()
        // Despite its name, this reads the finish address once, and so does the start address line
        // that follows. A later change to either LiveData is not shown here until the view is
        // created again.
        subscribeFinishAddress()
        subscribeStartAddress()
        // Payment-method updates drive the cost estimate, the passenger limit and the button
        // state. The way each update is handled depends on the app mode.
        subscribePaymentMethod()
        setClickListenerForPaymentMethodCard()
        setClickListenerForCountPassenger()
        setClickListenerForPrebookingCard()

        subscribeCountPassenger()
        // Coordinates are sent to metrics only once, when the view is created, and only when both
        // addresses are known.
        sendCoordinatesYandexMetric()

        // Every route chosen in the list is forwarded to the activity view model, so other parts
        // of the activity can see the current selection.
        routeDetailsViewModel.selectedRoute.observe(viewLifecycleOwner) { route ->
            mainScreenViewModel.selectNewRoute(route)
        }

        // The current order type is announced to the activity view model. onDestroy posts null
        // with the same action, so the type is cleared once this screen is gone.
        mainScreenViewModel.uiAction.postValue(MainScreenAction.UpdateOrderType(orderType))
    }

    override fun onDestroy() {
        super.onDestroy()
        // postValue is used here rather than a direct set. The activity view model outlives this
        // fragment, so the null order type is still delivered after it is destroyed.
        mainScreenViewModel.uiAction.postValue(MainScreenAction.UpdateOrderType(null))
    }

    /**
     * This assumes the host activity is MainActivity. The profile stored here is read only by
     * updateVisibilityPrebookingCard, which checks the app config's prebooking flag.
     */
    private fun subscribeProfile() {
        (requireActivity() as MainActivity).profile.observe(viewLifecycleOwner) { data ->
            userProfile = data
        }
    }

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    /**
     * Each new passenger count is rendered as a number with a correctly declined noun, which
     * DeclinationInQuantity picks from resources.
     */
    private fun subscribeCountPassenger() {
        mainScreenViewModel.passengersCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.passengersCountText.text =
                DeclinationInQuantity.declinationPassengersCount(resources, count)
        }
    }

    private fun subscribeFinishAddress() {
        mainScreenViewModel.finishAddress.value?.let { address ->
            binding.routeFinishOrder.text = address.address
        }
    }

    private fun subscribeStartAddress() {
        mainScreenViewModel.startAddress.value?.let { address ->
            binding.routeStartOrder.text = address.address
        }
    }

    /**
     * The mediator LiveData is obtained inside a main-thread coroutine and then observed for the
     * view lifecycle. Besides onViewCreated, this method is also called from setPaymentMethod and
     * openBottomDialogFragmentEndTime.
     */
    private fun subscribePaymentMethod() {
        lifecycleScope.launch(Dispatchers.Main) {
            val paymentMethodsLiveData = routeDetailsViewModel.getMediatorSelectedPaymentMethod()
            paymentMethodsLiveData.observe(viewLifecycleOwner) {
                // In corporate taxi mode the card always shows the corporate rate, whatever the
                // wrapper holds. In the other modes the selected item is searched for in the
                // wrapper's list.
                if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                    setPaymentMethodForCorpTaxiMode(it)
                } else {
                    fetchPaymentMethodChelnokMode(it)
                }
            }
        }
    }

    /**
     * In corporate taxi mode the payment card is forced into a fixed corporate look. The button
     * returns to its normal state, and the passenger limit comes from the default tariff; when the
     * wrapper or tariff is missing, the limit is 1.
     */
    private fun setPaymentMethodForCorpTaxiMode(paymentMethod: PaymentMethodsWrapper?) {
        // A new estimate is requested before the card is restyled, so the cost plate is refreshed
        // for the corporate rate.
        loadEta()
        binding.paymentMethodText.setTextColor(
            requireContext().resources.getColor(
                R.color.white,
                null
            )
        )
        // Clearing the shader makes the plain white text colour apply. While a shader is set on
        // the paint, it decides how the glyphs are coloured.
        binding.paymentMethodText.paint.shader = null
        binding.paymentMethodText.text =
            requireContext().resources.getText(R.string.corporate_rate_text)
        binding.linearCardPayment.background =
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.corporate_rate_background,
                null
            )
        binding.paymentMethodIcon.visibility = View.GONE
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
        // For example, if defaultTariff has maxPassengers 4, the passenger sheet is capped at 4.
        // If paymentMethod is null, the cap is 1.
        maxPassengersCount = paymentMethod?.defaultTariff?.maxPassengers ?: 1
    }

    private fun fetchPaymentMethodChelnokMode(paymentMethod: PaymentMethodsWrapper?) {
        // The zero-tariff flag is left over from the last ETA cost handled by setTariffZero. It
        // decides whether the main screen shows its zero-tariff state or its normal state.
        if (isTariffZero) {
            mainScreenViewModel.showTariffZero()
        } else {
            mainScreenViewModel.updateUiState()
        }
        // The first list item whose isSelect is true becomes the current payment method. Only
        // CorporateRate, Card and Subscription can match; any other type is skipped. If no item is
        // selected, or the wrapper or its list is null, the result is null.
        lastPaymentMethod = paymentMethod?.listPaymentMethods?.find { paymentMethodItem ->
            when (paymentMethodItem) {
                is CorporateRate -> {
                    paymentMethodItem.isSelect
                }

                is Card -> {
                    paymentMethodItem.isSelect
                }

                is Subscription -> {
                    paymentMethodItem.isSelect
                }

                else -> {
                    false
                }
            }
        }

        // The limit has to be computed after lastPaymentMethod is updated, because
        // setMaxPassengers reads that field. Once it is known, any passenger count that is too
        // large is reset.
        maxPassengersCount = setMaxPassengers(paymentMethod)
        resetPassengersIfMaxExceed()
        setVisualPaymentMethod()
        // The estimate is requested last, so LoadEta carries the payment method that was just
        // chosen.
        loadEta()

        if (foundRoutesModel != null) {
            // The button is disabled only when all of these hold: routes have already been found,
            // "ON_PLACE" is not among their payment methods, no payment data arrived, and the
            // selected route costs more than 0. For example, with methods ["CARD"], a null wrapper
            // and a cost of 150.0, the button is disabled. With a cost of 0.0, the code falls
            // through to setStateForProgressButton(false).
            if (foundRoutesModel?.paymentMethods?.contains("ON_PLACE") != true && paymentMethod == null) {
                if ((routeDetailsViewModel.selectedRoute.value?.cost ?: 0.0) > 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        progressButtonUtils.stateProgressButton.postValue(
                            ProgressButtonUtils.ProgressButtonState.ProgressEnableFalse
                        )
                    }
                    // The early return keeps the disabled state from being replaced by
                    // setStateForProgressButton below.
                    return
                }
            }
            // Both branches end the same way. With no payment method selected, the button shows
            // PaymentMethodNotSelected; otherwise it shows None.
            setStateForProgressButton(false)
        } else setStateForProgressButton(false)
    }

    private fun resetPassengersIfMaxExceed() {
        // For example, with a maximum of 4, 3 adults and 2 children make a total of 5, which is
        // over the limit, so both counts are reset. With a total of exactly 4, nothing changes.
        if (maxPassengersCount < (mainScreenViewModel.adultCountPassenger +
                    mainScreenViewModel.childrenCountPassengers)
        ) {
            mainScreenViewModel.resetPassengers()
        }
    }

    private fun setVisualPaymentMethod() {
        // Three separate ConvertPaymentMethod instances set the icon, the card tint and the text.
        // lastPaymentMethod may be null here and is passed on unchanged.
        ConvertPaymentMethod().setPaymentMethodIcon(
            binding.paymentMethodIcon,
            lastPaymentMethod,
            requireContext()
        )
        ConvertPaymentMethod().setPaymentMethodTint(
            binding.linearCardPayment,
            lastPaymentMethod,
            requireContext()
        )

        ConvertPaymentMethod().setPaymentMethodText(
            binding.paymentMethodText,
            lastPaymentMethod,
            requireContext()
        )
    }

    /**
     * Метод для установки максимального количества пассажиров в автомобиле.
     */
    private fun setMaxPassengers(paymentMethod: PaymentMethodsWrapper?): Int {
        // The field is copied into a local val so that the when branches can smart-cast it. Only
        // CorporateRate and Subscription carry their own limit. A Card, or no selection at all,
        // falls back to the default tariff, and to 1 if that is missing too.
        return when (val lastPaymentMethod = lastPaymentMethod) {
            is CorporateRate -> {
                lastPaymentMethod.maxPassengersCount
            }

            is Subscription -> {
                lastPaymentMethod.maxPassengersCount
            }

            else -> {
                getMaxPassengersFromListTariff(paymentMethod)
            }
        }
    }

    /**
     * Метод для получения максимального количества пассажиров в автомобиле из тарифа по умолчанию.
     */
    private fun getMaxPassengersFromListTariff(paymentMethod: PaymentMethodsWrapper?): Int {
        return paymentMethod?.defaultTariff?.maxPassengers ?: 1
    }

    private fun setClickListenerForPrebookingCard() {
        // The same card does two jobs. In standard mode it opens the slot picker; in prebook mode
        // it cancels prebooking. The icon set in populatePrebookingIcon shows which of the two a
        // tap will do.
        binding.prebookingCard.setOnClickListener {
            if (orderType == ORDER_TYPE.ORDER_STANDART) {
                showPrebookingDialogFragment()
                return@setOnClickListener
            }
            // Cancelling switches back to standard mode, tells the activity view model, and
            // redraws the screen with no slot. In standard mode that reloads the ETA.
            orderType = ORDER_TYPE.ORDER_STANDART
            mainScreenViewModel.uiAction.postValue(MainScreenAction.UpdateOrderType(orderType))
            changeViewDependingOnTheSelectedMode(null)
        }
    }

    /**
     * Метод меняет view в зависимости от способа заказа поездки
     */
    private fun changeViewDependingOnTheSelectedMode(timeSlot: TimeSlot?) {
        // The slot label is computed in both modes but shown only in prebook mode. In standard
        // mode the card shows the fixed order_on_time text instead.
        val exactTime = getExactTime(timeSlot)
        val textInCardPrebooking =
            if (orderType == ORDER_TYPE.ORDER_STANDART) resources.getString(R.string.order_on_time)
            else exactTime

        if (orderType == ORDER_TYPE.ORDER_STANDART)
            handleStandardOrder()
        else
            handlePrebookingOrder(timeSlot, exactTime)

        populatePrebookingText(textInCardPrebooking)
        populatePrebookingIcon()
        // The passenger and payment cards are locked or unlocked last, after the mode-specific
        // handler has run, according to orderType.
        populatePassengerCardDependingOrderType()
        populatePaymentMethodCardDependingOrderType()
    }

    /**
     * Метод для обработки стандартного заказа
     */
    private fun handleStandardOrder() {
        // Returning to standard mode requests a fresh estimate and resets the button to its normal
        // state.
        loadEta()
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
    }

    /**
     * Метод для обработки заказа предзаказа
     */
    private fun handlePrebookingOrder(timeSlot: TimeSlot?, exactTime: String) {
        // In prebook mode the wait and drive times are hidden. The slot's own price replaces the
        // estimated cost; it is an empty string when no slot is given.
        toggleEtaTimeVisibility(false)

        val etaCost = timeSlot?.price ?: ""
        setEtaCost(etaCost)

        // The button label shows the chosen date and interval, for example the order_on_date text
        // wrapped around the localized "date, start–end" string.
        textViewInProgressBar?.text = resources.getString(R.string.order_on_date, exactTime)
        // The slot id is stored in the view model. It may be null when no slot was passed.
        routeDetailsViewModel.uiAction.postValue(
            RouteDetailScreenAction.SaveSelectedSlotId(timeSlot?.slotId)
        )
    }

    /**
     * Метод для показа диалог фрагмента окна выбора предзаказа
     */
    private fun showPrebookingDialogFragment() {
        // The picker receives the slot intervals kept from the last ETA answer, together with the
        // selected payment type and id. When no payment method is selected, empty strings are
        // passed.
        val fragment = PrebookingTimeSlotPickerDialogFragment.newInstance(
            slotIntervals,
            lastPaymentMethod?.paymentMethodType ?: "",
            lastPaymentMethod?.paymentMethodId ?: ""
        )
        fragment.setTimeSlot = object :
            PrebookingTimeSlotPickerDialogFragment.SetTimeSlot {
            // The picker's callback is the only place that switches the screen into prebook mode.
            // The slot it delivers can be null, and it is handed on as it is.
            override fun setTimeSlot(timeSlot: TimeSlot?) {

                orderType = ORDER_TYPE.ORDER_PREBOOK
                mainScreenViewModel.uiAction.postValue(MainScreenAction.UpdateOrderType(orderType))
                changeViewDependingOnTheSelectedMode(timeSlot)
            }
        }
        fragment.show(requireActivity().supportFragmentManager, "SLOT_PICKER")
    }

    /**
     * Метод для изменения иконки карточки предзаказа
     */
    private fun populatePrebookingIcon() {
        // The red close icon marks that a tap will cancel prebooking. The arrow marks that a tap
        // will open the slot picker.
        val actionIcon =
            if (orderType == ORDER_TYPE.ORDER_PREBOOK)
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_close_red,
                    null
                )
            else
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_order_arrow,
                    null
                )
        binding.prebookingActionIcon.setImageDrawable(actionIcon)
    }

    private fun populatePassengerCardDependingOrderType() {
        // In prebook mode the passenger card is disabled and covered with a translucent white
        // overlay. The count chosen before prebooking therefore stays fixed while a slot is
        // active.
        if (orderType == ORDER_TYPE.ORDER_STANDART) {
            setClickableForPassengerCountCard(true)
            binding.passengersCountCard.foreground =
                null
        } else {
            setClickableForPassengerCountCard(false)
            binding.passengersCountCard.foreground =
                ColorDrawable(
                    ContextCompat.getColor(requireContext(), R.color.foreground_white_alpha_40)
                )
        }
    }

    private fun populatePaymentMethodCardDependingOrderType() {
        // The payment card follows the same rule as the passenger card, so the payment method
        // cannot change after a slot was chosen with it.
        if (orderType == ORDER_TYPE.ORDER_STANDART) {
            setClickableForPaymentMethodCard(true)
            binding.paymentMethodCard.foreground =
                null
        } else {
            setClickableForPaymentMethodCard(false)
            binding.paymentMethodCard.foreground =
                ColorDrawable(
                    ContextCompat.getColor(requireContext(), R.color.foreground_white_alpha_40)
                )
        }
    }

    /**
     * Метод для изменения текста карточки предзаказа
     */
    private fun populatePrebookingText(text: String) {
        binding.prebookingText.text = text
    }

    private fun getExactTime(timeSlot: TimeSlot?): String {
        // The slot time is turned into a calendar date with the time set to zero. It is then
        // localized and combined with the interval through R.string.date_time_period.
        val prebookingDate =
            DateUtils.convertToCalendarWithZeroTime(timeSlot?.time)

        val localizedDate =
            DateUtils.getLocalizedDate(
                prebookingDate,
                resources
            )

        return resources.getString(
            R.string.date_time_period,
            localizedDate,
            getLocalizedInterval(timeSlot?.intervalStart, timeSlot?.intervalEnd)
        )
    }

    private fun getLocalizedInterval(intervalStart: Calendar?, intervalEnd: Calendar?): String {
        val startInterval = DateUtils.getLocalizedTime(intervalStart)
        val endInterval = DateUtils.getLocalizedTime(intervalEnd)
        // The localized start and end times are placed into R.string.interval in that order.
        return getString(
            R.string.interval,
            startInterval,
            endInterval
        )
    }

    /**
     * Метод установки обработчика нажатия на карточку способа оплаты.
     */
    private fun setClickListenerForPaymentMethodCard() {
        // The tap listener is installed only outside corporate taxi mode. In corporate mode the
        // card has no click handler, even when it is later marked clickable.
        if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI) {
            binding.paymentMethodCard.setOnClickListener {
                // A metrics event is sent before the payment-method screen is requested through
                // the view model.
                yandexMetricaProfilesAndEvents.sendCreateCard()
                routeDetailsViewModel.uiAction.postValue(RouteDetailScreenAction.OpenPaymentMethodScreen)
            }
        }
    }


    private fun setClickListenerForCountPassenger() {
        binding.passengersCountCard.setOnClickListener {
            val listFragments =
                requireActivity().supportFragmentManager.fragments
            // The sheet is shown only when the topmost fragment in the activity's manager is not
            // already a PassengersBottomFragment. This keeps a quick second tap from stacking a
            // second sheet.
            if (listFragments.last() !is PassengersBottomFragment) {
                // The listener wraps this fragment, so the counts chosen in the sheet come back to
                // it. The current adult and child counts, along with maxPassengersCount, set the
                // sheet's starting values and its upper limit.
                val enterPassengerBottomSheet = PassengerBottomSheetListener(this@RouteDetailsFragment)
                val addPassengersFragment =
                    PassengersBottomFragment.newInstance(
                        enterPassengerBottomSheet,
                        mainScreenViewModel.adultCountPassenger,
                        mainScreenViewModel.childrenCountPassengers,
                        maxPassengersCount = maxPassengersCount
                    )
                addPassengersFragment.show(
                    requireActivity().supportFragmentManager,
                    addPassengersFragment.tag ?: ""
                )
            }
        }
    }

    /** метод [renderState] определяет результат последнего ренедринга
     * выбранного состояния(стейта) [RouteDetailScreenState]
     * если [RouteDetailScreenState.None] то задаем начальные данные
     * если [RouteDetailScreenState.LoadingRouteSearch] то [renderStateLoadingRouteSearch] загрузка заказа
     * если [RouteDetailScreenState.LoadingMakeOrder] то[setStateLoadingMakeOrder] загрузка создание заказа
     * если [RouteDetailScreenState.FailedSearchRoutes] то [stateFailedSearchRoutes]ошибка поиска заказа
     * если [RouteDetailScreenState.EndTimeForSelectRoute] то [openBottomDialogFragmentEndTime]время вышло
     * если [RouteDetailScreenState.RoutesListIsEmpty] то [showAlertRouteNotFound] маршруты не найдены
     * если [RouteDetailScreenState.GoToOrderScreen] то [openOrderScreenFragment] открываем экран заказа
     * если [RouteDetailScreenState.ProfileError] то [setScreenStateError] ошибка профиля(телефон забанен т.п.)
     * если [RouteDetailScreenState.SuccessBufferDispatch] то сохраняем id заказа и открываем экран заказа
     * если [RouteDetailScreenState.SuccessSearchRoutes]то [stateSuccessSearchRoutes]
     */
    private fun renderState(
        state: RouteDetailScreenState
    ) {
        // The incoming state is recorded before dispatching. Any state type not listed in the when
        // expression falls into the empty else branch and changes nothing else.
        lastState = state
        when (state) {
            is RouteDetailScreenState.None -> setScreenStateNone()
            is RouteDetailScreenState.LoadingRouteSearch ->
                renderStateLoadingRouteSearch()
            is RouteDetailScreenState.LoadingMakeOrder -> setStateLoadingMakeOrder()
            is RouteDetailScreenState.FailedSearchRoutes -> stateFailedSearchRoutes(state)
            is RouteDetailScreenState.EndTimeForSelectRoute -> openBottomDialogFragmentEndTime()
            is RouteDetailScreenState.RoutesListIsEmpty -> showAlertRouteNotFound()
            is RouteDetailScreenState.GoToOrderScreen -> {
                // For GoToOrderScreen only the order id is stored, and no free-cancel time is
                // saved. SuccessBufferDispatch, below, stores the id and also passes the model, so
                // its cancel time is saved.
                saveOrderId(state.orderId)
                openOrderScreenFragment()
            }

            is RouteDetailScreenState.ProfileError -> setScreenStateError(state)
            is RouteDetailScreenState.SuccessBufferDispatch -> {
                saveOrderId(state.foundRoutesModel.orderId)
                openOrderScreenFragment(state.foundRoutesModel)
            }

            is RouteDetailScreenState.SuccessSearchRoutes -> stateSuccessSearchRoutes(state)
            is RouteDetailScreenState.ShowEtaTime -> setDataEta(state)
            else -> {}
        }
    }

    private fun saveOrderId(orderId: String) {
        // postValue is used, so the id reaches the activity view model asynchronously on the main
        // thread.
        mainScreenViewModel.activeOrderInfo.postValue(ActiveOrderInfo(orderId))
    }

    /**
     * [setScreenStateNone] задаем состояния кнопок до начала поиска заказа
     * скрываем список маршрутов
     * разрешаем карточку количества пассажиров
     * разрешаем кнопку выбора метода оплаты
     * прогресс бар [setStateForProgressButton] на false
     */
    private fun setScreenStateNone() {
        // This resets the screen to its pre-search state. The route list is cleared, both cards
        // are unlocked, the button is rebound and shows either None or PaymentMethodNotSelected,
        // and any saved hiking route and selected route in the activity view model are dropped.
        hideListRoutes()
        binding.passengersCountCard.apply {
            isEnabled = true
            isClickable = true
            foreground = null
        }
        binding.paymentMethodCard.apply {
            isClickable = true
            isEnabled = true
            foreground = null
        }
        // initViews is run again so the button helper is rebound to the current views before its
        // state is set.
        initProgressButton()
        setStateForProgressButton(false)
        mainScreenViewModel.saveHikingRoute(null)
        // selectRoute is set directly, not posted, so this must run on the main thread. Both
        // callers satisfy this: renderState is a LiveData observer, and
        // openBottomDialogFragmentEndTime uses a main-thread coroutine.
        mainScreenViewModel.selectRoute.value = null
    }

    /**
     * [stateSuccessSearchRoutes] успешный поиск маршрута
     * сохраняем поездку
     * отключаем кнопки с выбором пассажиров и выбор оплаты
     * создаем список найденных маршрутов [listRoutesAdapter]
     */
    private fun stateSuccessSearchRoutes(state: RouteDetailScreenState.SuccessSearchRoutes) {
        lastState = state
        // The hiking-route LiveData and the timer LiveData in the state are observed only when
        // they are non-null.
        saveHikingRoute(state.hikingRouteLivaData)
        state.timerLiveData?.let { subscribeTimer(it) }
        // While routes are listed, the passenger and payment cards cannot be changed.
        setClickableForPassengerCountCard(false)
        setClickableForPaymentMethodCard(false)
        setListRoutesForRecycler(state.foundRoutesModel.listRoutes.toMutableList())
        showTitle()
        hideContainerRoute()
        // The note appears only when free cancellations are left. For example, with
        // freeCancelCount 1 and cancelFreeTimeMinutes 5, the route_details_description text is
        // filled with 5. With freeCancelCount 0 the note is hidden.
        if (state.foundRoutesModel.freeCancelCount > 0) {
            binding.description.visibility = View.VISIBLE
            val description =
                getString(
                    R.string.route_details_description,
                    state.foundRoutesModel.cancelFreeTimeMinutes
                )
            setTextDescription(description)
        } else {
            binding.description.visibility = View.GONE
        }

        // The number of routes found is reported to metrics. showAlertRouteNotFound reports 0 for
        // the empty case.
        yandexMetricaProfilesAndEvents.sendRoutesOption(state.foundRoutesModel.listRoutes.size)
        renderFoundRoutes(state)
    }

    private fun renderFoundRoutes(state: RouteDetailScreenState.SuccessSearchRoutes) {
        // requestExpiry is multiplied by 1000 to set the button's progress maximum. For example,
        // 90 gives 90000. The timer LiveData then drives progress toward that value.
        setMaxValueForProgressButton((state.foundRoutesModel.requestExpiry) * 1000)
        foundRoutesModel = state.foundRoutesModel
        // The payment-method subscription is renewed only when the search result lists no payment
        // methods.
        setPaymentMethod(state.foundRoutesModel.paymentMethods)
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
        // The order path depends on the mode, then on "ON_PLACE", then on the selected payment
        // type. Card sends its cardId, CorporateRate sends its tariffId, and Subscription sends
        // null. For any other type no order is made, but metrics and the cancel time still run.
        progressButtonUtils.setClickListener {
            // In corporate taxi mode an order is placed with no payment id, and no free-cancel
            // time is saved.
            if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                makeOrder(null)
            } else {
                if (state.foundRoutesModel.paymentMethods.contains("ON_PLACE")) {
                    makeOrder(null)
                    saveCancelFreeTime(state.foundRoutesModel.cancelFreeTimeMinutes)
                } else {
                    lastPaymentMethod?.let { paymentData ->
                        when (paymentData) {
                            is Card -> {
                                makeOrder(paymentData.cardId)
                            }

                            is CorporateRate -> {
                                makeOrder(paymentData.tariffId)
                            }

                            is Subscription -> {
                                makeOrder(null)
                            }

                            else -> {}
                        }
                        yandexMetricaProfilesAndEvents.sendBookOrder(paymentData)
                        saveCancelFreeTime(state.foundRoutesModel.cancelFreeTimeMinutes)
                    } ?: routeDetailsViewModel.selectedRoute.value?.let { route ->
                        if (route.cost == 0.0) {
                            makeOrder(null)
                            saveCancelFreeTime(state.foundRoutesModel.cancelFreeTimeMinutes)
                        }
                    }
                }
            }
        }
    }

    private fun setPaymentMethod(paymentMethodsList: List<String>) {
        // An empty list means the search returned no payment-method restriction, so the current
        // selection is observed again.
        if (paymentMethodsList.isEmpty()) subscribePaymentMethod()
    }

    /**
     * Метод для расчета времени прибытия и цены поездки
     */
    internal fun loadEta() {
        // Setting isShowEta back to true re-enables rendering of ETA answers after clickFindRoute
        // turned it off.
        isShowEta = true
        val startAddress = mainScreenViewModel.startAddress.value
        val finishAddress = mainScreenViewModel.finishAddress.value
        // Nothing is requested unless both addresses are known. The passenger count defaults to 1
        // when its LiveData has no value.
        if (startAddress != null && finishAddress != null) {
            routeDetailsViewModel.uiAction.postValue(
                RouteDetailScreenAction.LoadEta(
                    startAddress.latitude,
                    startAddress.longitude,
                    finishAddress.latitude,
                    finishAddress.longitude,
                    lastPaymentMethod,
                    mainScreenViewModel.passengersCountLiveData.value ?: 1
                )
            )
        }
    }

    /**
     * [setDataEta] метод для установки данных о цене поездки и времени прибытия
     *
     * если [isShowEta] false выходим из метода, если true то обрабатываем данные
     * отображаем время прибытия и стоимость поездки,
     * если данных нет, то скрываем соответствующие плашки
     */
    private fun setDataEta(state: RouteDetailScreenState.ShowEtaTime) {
        // While a search is running, isShowEta is false, so late ETA answers cannot bring back the
        // plates that the search hid.
        if (!isShowEta) return
        val waitEta = state.estimatedWaitTime
        val driveTime = state.estimatedDriveTime
        val slotIntervals = state.slotIntervals
        // A non-null slot list replaces the stored one, so the picker keeps the last known
        // intervals. The card's visibility, however, uses this state's list, so a null list hides
        // the card.
        if (slotIntervals != null) {
            this.slotIntervals = slotIntervals
        }
        updateVisibilityPrebookingCard(state.slotIntervals)
        //show eta time
        if (waitEta != null && driveTime != null && orderType == ORDER_TYPE.ORDER_STANDART) {
            setDriveAndWaitTime(waitEta = waitEta, driveTime = driveTime)
            toggleEtaTimeVisibility(true)
        } else {
            toggleEtaTimeVisibility(false)
        }

        //show eta cost
        val appMode = App.instance?.appModeWrapper?.appMode
        val cost = state.cost
        // In corporate mode, empty and "0" costs hide the plate. Any other cost restyles the
        // payment card as a plain "cost" label in black, with no icon or background.
        if (appMode == APP_MODE.MODE_CORPORATE_TAXI) {
            if (!cost.isNullOrEmpty() && cost != "" && cost != "0") {
                binding.paymentMethodIcon.visibility = View.GONE
                binding.paymentMethodText.text =
                    requireContext().resources.getString(R.string.cost)
                binding.linearCardPayment.background = null
                binding.paymentMethodText.setTextColor(
                    requireContext().resources.getColor(
                        R.color.black,
                        null
                    )
                )
                binding.etaCostsText.text = resources.getString(R.string.eta_costs, cost)
                binding.etaCostsText.compoundDrawablePadding = 0
                binding.etaCostsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                toggleEtaCostVisibility(true)
            } else {
                toggleEtaCostVisibility(false)
            }
        } else {
            // In the other modes any non-empty cost, including "0", is shown, and the cost also
            // sets the zero-tariff flag.
            if (!cost.isNullOrEmpty()) {
                setEtaCost(cost)
                setTariffZero(cost)
                toggleEtaCostVisibility(true)
            } else {
                toggleEtaCostVisibility(false)
            }
        }
    }

    private fun setTariffZero(cost: String) {
        if (cost.toDouble() == 0.0) {
            isTariffZero = true
            mainScreenViewModel.showTariffZero()
            setStateForProgressButton(true)
        } else {
            isTariffZero = false
            mainScreenViewModel.updateUiState()
        }
    }

    private fun setEtaCost(cost: String) {
        // The raw cost is stored in etaCost. With a Subscription it is shown without the currency
        // format and with a subscription icon on the right.
        etaCost = cost
        if (lastPaymentMethod is Subscription) {
            binding.etaCostsText.text = cost
            binding.etaCostsText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_subscription_small_colored,
                    null
                ),
                null
            )
            // The 5 dp gap is converted to pixels. For example, at density 3.0 it is 15 px; the
            // value is truncated by toInt.
            binding.etaCostsText.compoundDrawablePadding =
                (5 * requireContext().resources.displayMetrics.density).toInt()
        } else {
            binding.etaCostsText.text = resources.getString(R.string.eta_costs, cost)
            binding.etaCostsText.compoundDrawablePadding = 0
            binding.etaCostsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun setDriveAndWaitTime(waitEta: Int, driveTime: Int) {
        // The drive time is shown with a minutes word whose declension DeclinationInQuantity
        // chooses for that number.
        binding.etaWaitTextView.text = getString(R.string.eta_time_wait, waitEta)
        binding.etaDriveTextView.text =
            resources.getString(
                R.string.eta_drive_wait,
                driveTime,
                DeclinationInQuantity.declinationMinutesCount(resources, driveTime)
            )
    }

    private fun toggleEtaTimeVisibility(isVisible: Boolean) {
        val etaContainerBackground = if (isVisible) {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_text_view_container,
                null
            )
        } else {
            null
        }
        val visibility = if (isVisible) View.VISIBLE else View.GONE

        // The button height depends on whether the ETA row is shown. Visible means 36 dp with 14
        // sp text; hidden means 54 dp with 16 sp text. For example, at density 2.0 that is 72 px
        // versus 108 px.
        val firstHeight = 36 * requireActivity().resources.displayMetrics.density
        val secondHeight = 54 * requireActivity().resources.displayMetrics.density
        val changeHeight = if (isVisible) firstHeight else secondHeight
        val changeTextSize = if (isVisible) 14f else 16f
        binding.etaTimeContainer.background = etaContainerBackground
        binding.etaWaitTextView.visibility = visibility
        binding.plugLeft.visibility = visibility
        binding.plugRight.visibility = visibility
        // The existing layout params are changed in place, which does not trigger a layout pass by
        // itself. The requestLayout call that follows is what applies the new height.
        binding.findRouteProgressBar.layoutParams.apply {
            height = changeHeight.toInt()
        }
        binding.findRouteProgressBar.requestLayout()
        textViewInProgressBar?.textSize = changeTextSize
    }

    private fun toggleEtaCostVisibility(isVisible: Boolean) {
        binding.etaCosts.visibility =
            if (isVisible && lastPaymentMethod !is CorporateRate) View.VISIBLE else View.GONE
        binding.findRouteProgressBar.requestLayout()
    }

    /**
     * [updateVisibilityPrebookingCard] метод для обновления видимости карты преддаказа
     */
    private fun updateVisibilityPrebookingCard(slotInterval: List<String>? = null) {
        // The card is visible only when all of these hold: the profile enables prebooking, a
        // payment method is selected, exactly two slot intervals are given, and the app is in
        // MODE_CHELNOK. Calling it without a list therefore always hides the card.
        if (userProfile?.appConfig?.isEnablePrebooking == true) {
            val isVisible =
                lastPaymentMethod != null
                        && slotInterval?.size == 2
                        && App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CHELNOK
            binding.prebookingCard.visibility = if (isVisible) View.VISIBLE else View.GONE
        } else {
            binding.prebookingCard.visibility = View.GONE
        }
    }

    /**
     * Метод создания поездки
     */
    private fun makeOrder(cardId: String?) {
        // The host must be MainActivity. A missing push id is sent as an empty string.
        val pushId = (requireActivity() as MainActivity).pushId ?: ""
        // The cardId argument carries either a card id or a corporate tariff id, depending on the
        // caller in renderFoundRoutes.
        routeDetailsViewModel.uiAction.postValue(
            RouteDetailScreenAction.MakeOrder(cardId, pushId)
        )
    }

    private fun saveCancelFreeTime(cancelFreeTime: Int) {
        // The value is stored under CANCEL_TIME_KEY in the ROUTE_SHARED_NAME preferences. apply
        // writes it to disk asynchronously.
        editor.putInt("CANCEL_TIME_KEY", cancelFreeTime).apply()
    }

    /**
     * [hideContainerRoute] скрываем контейнер с маршрутом
     */
    private fun hideContainerRoute() {
        // The address container is hidden while the route list is shown. hideListRoutes reverses
        // this.
        binding.containerRouteOrder.visibility = View.GONE
    }

    /**
     * [setTextDescription] задаем текст описания
     */
    private fun setTextDescription(text: String) {
        binding.description.visibility = View.VISIBLE
        binding.description.text = text
    }

    /**
     * [showTitle]задаем заголовок [selectCarTitle] при выборе поездки и заказа
     */
    private fun showTitle() {
        binding.selectCarTitle.visibility = View.VISIBLE
    }

    /**
     * [setListRoutesForRecycler] список маршрутов [listRoutes](адаптер [listRoutesAdapter])
     * задаем видимость,список заказов/адаптер
     */
    private fun setListRoutesForRecycler(list: MutableList<FoundRoutesModel.Route>) {
        // Assigning a new list to the adapter replaces its routes. The list's view becomes visible
        // in the same step.
        listRoutesAdapter.listRoutes = list
        binding.listRoutes.visibility = View.VISIBLE
    }

    private fun setClickableForPassengerCountCard(isClickable: Boolean) {
        binding.passengersCountCard.apply {
            // Clickable and enabled are set together, so a disabled card ignores taps and draws
            // its disabled state.
            this.isClickable = isClickable
            this.isEnabled = isClickable
        }
    }

    private fun setClickableForPaymentMethodCard(isClickable: Boolean) {
        binding.paymentMethodCard.apply {
            this.isClickable = isClickable
            this.isEnabled = isClickable
        }
    }

    /**
     * [subscribeTimer] подписка на таймер выбора маршрута [timerLiveData]
     */
    private fun subscribeTimer(
        timerLiveData: MutableLiveData<Int>
    ) {
        // Each timer tick updates the button progress from a main-thread coroutine, for as long as
        // the view lifecycle lasts.
        timerLiveData.observe(viewLifecycleOwner) { timer ->
            lifecycleScope.launch(Dispatchers.Main) {
                progressButtonUtils.updateProgress(timer)
            }
        }
    }

    /**
     * [setStateForProgressButton] состояние кнопки поиска маршрута:
     * если [lastPaymentMethod] не выбран и тариф не нулевой, показываем что способ оплаты не выбран,
     * иначе обычное состояние
     */
    private fun setStateForProgressButton(isTariffZero: Boolean) {
        // The parameter shadows the field of the same name. Most callers pass false, so with no
        // payment method the button shows PaymentMethodNotSelected. setTariffZero passes true,
        // which gives None even without a payment method.
        if (lastPaymentMethod == null && !isTariffZero) {
            progressButtonUtils.stateProgressButton
                .postValue(ProgressButtonUtils.ProgressButtonState.PaymentMethodNotSelected)
        } else {
            progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
        }
    }

    /**
     * [setMaxValueForProgressButton] установка максимального значения для прогресс бара.
     */
    private fun setMaxValueForProgressButton(progressBarMaxValue: Int) {
        // The value becomes the upper bound against which updateProgress values from the timer are
        // drawn.
        progressButtonUtils.setMaxProgress(progressBarMaxValue)
    }

    /**
     * [showAlertRouteNotFound] если маршруты не найдены
     * 1)отправляем событие в метрику
     * 2)скрываем список маршрутов
     * 3)разрешаем кнопку выбора количества пассажиров и метода оплаты
     * 4)сбрасываем выбранный маршрут
     * 5)показываем диалог
     * 6)кнопка найти маршрут снова доступна
     * 7)запрашиваем время прибытия и цену
     */
    private fun showAlertRouteNotFound() {
        // Zero routes are reported to metrics before the screen is reset.
        yandexMetricaProfilesAndEvents.sendRoutesOption(0)
        // The view reset is queued on the main dispatcher. foundRoutesModel, the dialog and the
        // button state below are handled first, in the current call.
        lifecycleScope.launch(Dispatchers.Main) {
            hideListRoutes()
            binding.passengersCountCard.apply {
                isEnabled = true
                isClickable = true
                foreground = null
            }
            binding.paymentMethodCard.apply {
                isClickable = true
                isEnabled = true
                foreground = null
            }
            mainScreenViewModel.saveHikingRoute(null)
            mainScreenViewModel.selectRoute.value = null
        }
        // Clearing the search result means fetchPaymentMethodChelnokMode no longer takes its
        // found-routes branch.
        foundRoutesModel = null
        ConfirmBottomDialogFragment
            .newInstance(ALERT_ROUTES_LIST_EMPTY)
            .show(requireActivity().supportFragmentManager, "route_not_found")

        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
        binding.findRouteProgressBar.isEnabled = true

        // A fresh estimate is requested, which also turns ETA rendering back on.
        loadEta()
    }


    /**
     * [openOrderScreenFragment] сохраняем время бесплатной отмены
     * и сообщаем об успешном создании заказа
     */

    private fun openOrderScreenFragment(
        foundRoutesModel: FoundRoutesModel? = null
    ) {
        // A free-cancel time is saved only when a search result is passed in, as it is for
        // SuccessBufferDispatch.
        if (foundRoutesModel != null) {
            saveCancelFreeTime(foundRoutesModel.cancelFreeTimeMinutes)
        }
        // The activity view model is told the order was created; what happens next is up to it.
        mainScreenViewModel.uiAction.postValue(MainScreenAction.SuccessCreateOrder)
    }

    /**
     * [initSharedPreferences] инициализация SharedPreferences для сохранения значений
     * в закрытом режиме [Context.MODE_PRIVATE]
     * редактор [editor] с изменяемым файлом [shared]
     */
    private fun initSharedPreferences() {
        // The preference file is opened through the activity, so every fragment instance shares
        // the same file.
        shared = requireActivity().getSharedPreferences(
            "ROUTE_SHARED_NAME",
            Context.MODE_PRIVATE
        )
        editor = shared.edit()
    }

    /**
     * [setStateLoadingMakeOrder] состояние загрузки при создании заказа
     */
    private fun setStateLoadingMakeOrder() {
        // The activity is marked as loading and the button shows its loading state. The route list
        // stops taking clicks while the order is being created.
        mainScreenViewModel.setIsLoading(true)
        progressButtonUtils.stateProgressButton.postValue(
            ProgressButtonUtils.ProgressButtonState.Loading
        )
        binding.listRoutes.isClickable = false
    }

    /**
     * [openBottomDialogFragmentEndTime] время выбора маршрута вышло
     * 1)запрашиваем время прибытия и цену, подписываемся на способ оплаты
     * 2)сбрасываем найденные маршруты и экран
     * 3)показываем диалог [ConfirmBottomDialogFragment], по нажатию повторяем поиск маршрута
     */
    private fun openBottomDialogFragmentEndTime() {
        // When selection time runs out, a new estimate is requested and the payment method is
        // observed again. The search result is cleared at once, and the visual reset is queued on
        // the main dispatcher.
        loadEta()
        subscribePaymentMethod()
        foundRoutesModel = null
        lifecycleScope.launch(Dispatchers.Main) {
            setScreenStateNone()
        }
        val confirmBottom = ConfirmBottomDialogFragment
            .newInstance(CONFIRM_FIND_ROUTE_RETRY)
        // Confirming retries the search right away through clickFindRoute and then cancels the
        // dialog.
        confirmBottom.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener {
            override fun click() {
                clickFindRoute()
                confirmBottom.dialog?.cancel()
            }
        })
        confirmBottom.show(requireActivity().supportFragmentManager, "end_time")
    }

    /**
     * [renderStateLoadingRouteSearch] состояние поиска маршрутов
     * 1)скрываем карточку предзаказа, время прибытия и цену
     * 2)кнопка в состоянии загрузки, список маршрутов скрываем
     * 3)прогресс бар делаем недоступным
     * 4)карточки оплаты и пассажиров затемняем и делаем недоступными
     */
    private fun renderStateLoadingRouteSearch() {
        // Called with no list, this hides the prebooking card in both of its branches.
        updateVisibilityPrebookingCard()
        toggleEtaTimeVisibility(false)
        toggleEtaCostVisibility(false)
        progressButtonUtils.stateProgressButton.postValue(
            ProgressButtonUtils.ProgressButtonState.Loading
        )
        hideListRoutes()
        // The button is disabled during the search. The cards are dimmed and disabled, but their
        // clickable flag is left as it was.
        binding.findRouteProgressBar.isEnabled = false
        binding.paymentMethodCard.foreground =
            ColorDrawable(
                ContextCompat.getColor(requireContext(), R.color.foreground_white_alpha_40)
            )
        binding.passengersCountCard.foreground =
            ColorDrawable(
                ContextCompat.getColor(requireContext(), R.color.foreground_white_alpha_40)
            )
        binding.passengersCountCard.isEnabled = false
        binding.paymentMethodCard.isEnabled = false
    }

    /**
     * [saveHikingRoute] сохранение поездки маршрута
     * если [hikingRouteLivaData] !=null,то подписка владельца жизненного цикла [viewLifecycleOwner]
     */
    private fun saveHikingRoute(
        hikingRouteLivaData: MutableLiveData<FoundHikingRoute>?
    ) {
        // Only non-null hiking routes are forwarded to the activity view model, and forwarding
        // continues for the life of the view.
        hikingRouteLivaData?.observe(viewLifecycleOwner) { hikingRoute ->
            hikingRoute?.let {
                mainScreenViewModel.saveHikingRoute(hikingRoute)
            }
        }
    }

    /**
     * [stateFailedSearchRoutes] ошибка поиска заказа
     * 1)сбрасываем найденные маршруты
     * 2)кнопка [progressButtonUtils] в обычном состоянии
     * 3)кнопка с прогресс баром enable
     * 4)разрешаем изменение данных оплаты и пассажиров
     * 5)запрашиваем время прибытия и цену, сбрасываем предзаказ
     * 6)показываем ошибку [ShowAlertWorker.showAlertError]
     */
    private fun stateFailedSearchRoutes(state: RouteDetailScreenState.FailedSearchRoutes) {
        // Here the card overlays are set to transparent colour drawables instead of null, and the
        // cards are re-enabled.
        foundRoutesModel = null
        mainScreenViewModel.setIsLoading(false)
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
        binding.findRouteProgressBar.isEnabled = true
        binding.paymentMethodCard.foreground =
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent))
        binding.passengersCountCard.foreground =
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent))
        binding.passengersCountCard.isEnabled = true
        binding.paymentMethodCard.isEnabled = true
        isShowEta = true
        loadEta()
        // A failed search in prebook mode also drops the slot and switches back to standard mode.
        // That switch requests one more estimate through handleStandardOrder.
        if (orderType == ORDER_TYPE.ORDER_PREBOOK) {
            orderType = ORDER_TYPE.ORDER_STANDART
            mainScreenViewModel.uiAction.postValue(MainScreenAction.UpdateOrderType(orderType))
            changeViewDependingOnTheSelectedMode(null)
        }

        // The error alert is shown last, after the screen has been put back into a state where the
        // user can edit and retry.
        showAlertWorker.showAlertError(state.failure)
    }

    /**
     * Обработка ошибки профиля
     * если телефон забанен или иная ошибка, передаем ее в [MainActivity]
     * если ошибка оплаты, то [paymentError] + диалог [ConfirmBottomDialogFragment]
     */
    private fun setScreenStateError(state: RouteDetailScreenState.ProfileError) {
        // Only PaymentError is handled on this screen. PhoneBanned and every other failure are
        // passed unchanged to MainActivity.setScreenStateError.
        if (state.failure is Failure.PhoneBanned) {
            (requireActivity() as MainActivity)
                .setScreenStateError(state.failure)
        } else if (state.failure is Failure.PaymentError) {
            paymentError()
            ConfirmBottomDialogFragment
                .newInstance(
                    if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) ALERT_DEFAULT_ERROR
                    else ALERT_PAYMENT_ERROR
                )
                .show(requireActivity().supportFragmentManager, "error_data_is_not_valid")
            progressButtonUtils.stateProgressButton
                .postValue(ProgressButtonUtils.ProgressButtonState.None)
        } else {
            (requireActivity() as MainActivity)
                .setScreenStateError(state.failure)
        }
    }

    /**
     * Ошибка способа оплаты
     * 1)отправляем событие в метрику
     * 2)сбрасываем найденные маршруты и состояние кнопки
     * 3)для стандартного заказа разрешаем изменение данных оплаты и пассажиров
     * и открываем экран способов оплаты с ошибкой
     */
    private fun paymentError() {
        // The metrics event is the same one sent when the payment card is tapped.
        yandexMetricaProfilesAndEvents.sendCreateCard()
        foundRoutesModel = null
        mainScreenViewModel.setIsLoading(false)
        loadEta()
        // The button helper is rebound and then set to None or PaymentMethodNotSelected, as
        // setScreenStateNone does.
        initProgressButton()
        setStateForProgressButton(false)
        mainScreenViewModel.saveHikingRoute(null)
        mainScreenViewModel.selectRoute.value = null
        // In prebook mode the list and cards are left as they were. Only the standard flow unlocks
        // the cards and may open the payment screen.
        if (orderType == ORDER_TYPE.ORDER_STANDART) {
            hideListRoutes()
            binding.passengersCountCard.isEnabled = true
            binding.passengersCountCard.isClickable = true
            binding.paymentMethodCard.isClickable = true
            binding.paymentMethodCard.isEnabled = true
            binding.passengersCountCard.foreground = null
            binding.passengersCountCard.isEnabled = true
            binding.paymentMethodCard.foreground = null
            binding.paymentMethodCard.isEnabled = true
            val lastPayment = lastPaymentMethod
            // The payment screen opens with an error only when the current method has a non-null
            // id. setValue runs synchronously, so this must be on the main thread, as renderState
            // is.
            lastPayment?.paymentMethodId?.let { paymentMethodId ->
                routeDetailsViewModel.uiAction.setValue(
                    RouteDetailScreenAction.OpenPaymentMethodScreenWithError(paymentMethodId)
                )
            }
        }
    }

    /**
     * [initRoutesRecyclerView] инициализация [listRoutes] RecyclerView
     */
    private fun initRoutesRecyclerView() {
        // The adapter built with the fragment is attached in a vertical linear layout.
        binding.listRoutes.layoutManager = LinearLayoutManager(requireContext())
        binding.listRoutes.adapter = listRoutesAdapter
    }

    /**
     * Обработка нажатия на кнопку поиск заказа
     * 1)отправка в метрику [yandexMetricaProfilesAndEvents]
     * 2)скрываем карточку предзаказа, время прибытия и цену
     * 3)отправляем запрос поиска маршрутов или предзаказа
     */
    internal fun clickFindRoute() {
        // Metrics record whether a payment method was selected when the search started.
        yandexMetricaProfilesAndEvents.sendSearchRoute(lastPaymentMethod != null)
        updateVisibilityPrebookingCard()
        toggleEtaCostVisibility(false)
        toggleEtaTimeVisibility(false)
        // ETA rendering is turned off until the next loadEta, so that the plates hidden here stay
        // hidden during the search.
        isShowEta = false
        val startAddress = mainScreenViewModel.startAddress.value
        val finishAddress = mainScreenViewModel.finishAddress.value
        // The button enters its loading state before the address check. If either address is
        // missing, no request is sent.
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.Loading)
        if (startAddress != null && finishAddress != null) {
            // The current order type chooses between a normal route search and a prebooking
            // request.
            if (orderType == ORDER_TYPE.ORDER_STANDART)
                sendFindRoutesRequest(startAddress, finishAddress)
            else sendMakePrebookingRequest(startAddress, finishAddress)
        }
    }

    private fun sendFindRoutesRequest(
        startPoint: Address,
        finishPoint: Address
    ) {
        // The request carries both addresses with coordinates, the payment method, the push id,
        // the passenger count (1 if unknown) and the device position. Each coordinate of the
        // position falls back to 0.0 when no last location is available.
        routeDetailsViewModel.uiAction.postValue(
            RouteDetailScreenAction.FindRoutes(
                startPoint.address,
                startPoint.latitude,
                startPoint.longitude,
                finishPoint.address,
                finishPoint.latitude,
                finishPoint.longitude,
                lastPaymentMethod,
                GeoPoint(
                    App.instance!!.liveDataCurrentPosition
                        .value?.lastLocation?.latitude ?: 0.0,
                    App.instance!!.liveDataCurrentPosition
                        .value?.lastLocation?.longitude ?: 0.0
                ),
                (requireActivity() as MainActivity).pushId ?: "",
                mainScreenViewModel.passengersCountLiveData.value ?: 1
            )
        )
    }

    private fun sendMakePrebookingRequest(
        startAddress: Address,
        finishAddress: Address
    ) {
        // Unlike a route search, a prebooking request sends only coordinates, without address
        // strings or the device position. The push id is still sent, as an empty string when
        // missing.
        routeDetailsViewModel.uiAction.postValue(
            RouteDetailScreenAction.MakePrebooking(
                startAddress.latitude,
                startAddress.longitude,
                finishAddress.latitude,
                finishAddress.longitude,
                lastPaymentMethod,
                mainScreenViewModel.passengersCountLiveData.value ?: 1,
                (requireActivity() as MainActivity).pushId ?: ""
            )
        )
    }

    /**
     * [hideListRoutes] скрываем [listRoutes]
     * 1)очищаем список заказов ([listRoutesAdapter])
     * 2)показываем контейнер маршрута
     * 3)скрываем описание [description]
     */
    private fun hideListRoutes() {
        // This reverses setListRoutesForRecycler and hideContainerRoute. Assigning an empty list
        // also clears the rows the adapter holds.
        binding.selectCarTitle.visibility = View.GONE
        binding.listRoutes.visibility = View.GONE
        listRoutesAdapter.listRoutes = arrayListOf()
        binding.containerRouteOrder.visibility = View.VISIBLE
        binding.description.visibility = View.GONE
    }

    /**
     * проверка выбрали ли машину на экране заказ(true||false)
     * */
    internal fun checkRouteIsSelected(orderId: String): Boolean =
        routeDetailsViewModel.selectedRoute.value?.orderRequestId == orderId

    /**
     * выбор нового маршрута и обновление списка
     * */
    internal fun selectNewRoute(orderId: String) {
        // The whole list is redrawn after the view model changes the selection. That way both the
        // old and the new selected rows re-query checkRouteIsSelected.
        lifecycleScope.launch(Dispatchers.Main) {
            routeDetailsViewModel.selectNewRoute(orderId)
            listRoutesAdapter.notifyDataSetChanged()
        }
    }

    /** тип выбранного способа оплаты, если [lastPaymentMethod] null то пустая строка*/
    internal fun getSelectedPaymentMethod(): String {
        // The adapter reads this value while drawing rows. It is an empty string when no method is
        // selected.
        return lastPaymentMethod?.paymentMethodType ?: ""
    }

    /** инициализация кнопки поиска маршрута с прогресс баром [progressButtonUtils]
     * */
    private fun initProgressButton() {
        // The helper is given the button, both progress bars, the timer and the two text views,
        // and it observes with viewLifecycleOwner. A click on the button runs clickFindRoute.
        progressButtonUtils.initViews(
            requireContext(),
            binding.findRouteButton,
            binding.findRouteProgressBar,
            binding.loadingProgressBar,
            viewLifecycleOwner,
            textViewInProgressBar,
            binding.timerTextView,
            etaTimeInProgressBar
        ) {
            clickFindRoute()
        }
    }

    /**
     * [addTextViewInProgressBar] добавляем текст на кнопку поиска маршрута
     */
    private fun addTextViewInProgressBar() {
        // The steps depend on each other in order. The view must exist and have an id before it
        // can be added, and it must be a child of the button before ConstraintSet can connect it.
        initTextViewInProgressBar()
        addTextViewInProgressBarInConstraint()
        setConstraintParamsForTextViewInProgressBar()
    }


    /**
     * [initTextViewInProgressBar] создаем текст для кнопки поиска маршрута
     */
    private fun initTextViewInProgressBar() {
        val context = requireContext()
        // The text view gets a fixed id because ConstraintSet.connect finds views by id. Its
        // elevation of 2 draws it above siblings with lower elevation.
        textViewInProgressBar = object : TextView(context) {}.also {
            it.id = -1707320337
            it.elevation = 2f
            it.textSize = 16f
            it.gravity = Gravity.CENTER
        }
    }

    /**
     * [addTextViewInProgressBarInConstraint] добавляем текст в кнопку с размером
     * ConstraintLayout.LayoutParams.MATCH_PARENT
     */
    private fun addTextViewInProgressBarInConstraint() {
        // It is inserted at index 0, as the first child of the button's ConstraintLayout, and
        // starts at full width and height.
        binding.findRouteButton.addView(
            textViewInProgressBar,
            0,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * [setConstraintParamsForTextViewInProgressBar] привязка текста к границам кнопки
     */
    private fun setConstraintParamsForTextViewInProgressBar() {
        textViewInProgressBar?.let { textView ->
            val params = ConstraintSet().apply {
                // clone copies the button's current constraints first, so applyTo keeps the other
                // children's constraints while adding the ones for the new text view.
                clone(binding.findRouteButton)
                connect(textView.id, ConstraintSet.TOP, binding.findRouteButton.id, ConstraintSet.TOP, 0)
                connect(
                    textView.id,
                    ConstraintSet.BOTTOM,
                    binding.findRouteButton.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                // The start edge is anchored to the start of etaWaitTextView, not to the button.
                // The top, bottom and end edges follow the button.
                connect(
                    textView.id,
                    ConstraintSet.START,
                    binding.etaWaitTextView.id,
                    ConstraintSet.START,
                    0
                )
                connect(
                    textView.id,
                    ConstraintSet.END,
                    binding.findRouteButton.id,
                    ConstraintSet.END,
                    0
                )
            }
            params.applyTo(binding.findRouteButton)
        }
    }

    /**
     * [sendCoordinatesYandexMetric] если координаты заказа известны то отправляем их в яндекс метрику
     */
    private fun sendCoordinatesYandexMetric() {
        val startAddress = mainScreenViewModel.startAddress.value
        val finishAddress = mainScreenViewModel.finishAddress.value
        if (startAddress != null && finishAddress != null) {
            // Both coordinate pairs are sent together in one event.
            yandexMetricaProfilesAndEvents.sendSetCoordinates(
                startAddress.latitude,
                startAddress.longitude,
                finishAddress.latitude,
                finishAddress.longitude
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            RouteDetailsFragment().apply {
                // The fragment reads no arguments; it is given an empty Bundle.
                arguments = Bundle()
            }
    }
}
