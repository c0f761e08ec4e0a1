/*
 * Shows the status screen for one active order and rebuilds its panels whenever the order's status
 * or type changes. Order snapshots arrive from the order view model's live data. The fragment
 * compares each snapshot's status and type with the last ones it saw, and on a change runs one
 * pass that sets the visibility of each panel, the route text, cost, payment method and car
 * details. User actions such as cancelling, scanning a QR code, rating or finishing are posted as
 * actions to the order or main screen view model. Picking a star rating swaps in positive or
 * negative feedback options and sets a flag that overrides the per-status visibility rules, and
 * clearing the last seen status makes the next snapshot rebuild the screen.
 */
package com.quatedor.mt.client.ui.order_screen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentOrderScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.FeedbackOptions
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderBottomFragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeFragment
import com.quatedor.mt.client.util.ALERT_ERROR_FIND_ROUTE_MULTIPLE_ORDERS
import com.quatedor.mt.client.util.ALERT_PAYMENT_ERROR
import com.quatedor.mt.client.util.ALERT_TRIPS_NOT_FOUND
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.ConvertPaymentMethod
import com.quatedor.mt.client.util.ConvertPixelsAndDpUtils
import com.quatedor.mt.client.util.ConverterTime
import com.quatedor.mt.client.util.CorpType
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import com.quatedor.mt.client.util.addHorizontalPaddingToDrawable
import com.quatedor.mt.client.util.getCargoTypeIconId
import com.quatedor.mt.client.util.getScaledDrawable
import com.quatedor.mt.client.util.makeDrawableBlackAndWhite
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Hilt entry point so that both view models can be injected. The layout id passed to the
 * superclass is also inflated by hand through view binding in onCreateView, and that binding's
 * root is the view actually returned.
 */
@AndroidEntryPoint
class OrderScreenFragment : Hilt_OrderScreenFragment(R.layout.fragment_order_screen) {

    private lateinit var binding: FragmentOrderScreenBinding

    /**
     * Scoped to this fragment, so its state and order polling belong to this screen alone.
     */
    private val orderViewModel: OrderViewModel by viewModels()
    /**
     * Scoped to the hosting activity and shared with the main screen. Addresses, route lines and
     * screen-level actions go through it; internal so other classes in the module can reach it.
     */
    internal val mainScreenViewModel: MainScreenViewModel by activityViewModels()

    private var timerWaiteTime: CountDownTimer? = null
    /**
     * The snapshot the UI was last rebuilt from. It is only assigned when status or type changed,
     * so it can lag behind newer snapshots that changed neither. updateUI, the rating listener and
     * postFeedback read it.
     */
    private var currentOrder: CurrentOrder? = null
    /**
     * Starts empty, so the first snapshot always counts as a change. updateOrder resets it to
     * force the next snapshot to rebuild the UI.
     */
    private var lastOrderStatus = ""
    /**
     * Stored as an empty string when the order type is null, so a null type and an empty type
     * compare equal.
     */
    private var lastOrderType = ""

    /**
     * Filled asynchronously by subscribePaymentMethod. settingUI matches the order's payment
     * method against it; if it is still null there, the method resolves to null until the next
     * rebuild.
     */
    private var listPaymentMethod: List<PaymentMethodItem>? = null

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Search countdown shown while the order is pending. It is created once, and startPendingTimer
     * skips creation while it is non-null.
     */
    private var pendingTimer: CountDownTimer? = null

    /**
     * Created lazily, and replaced each time a rating selects positive or negative options.
     * postFeedback reads the selected chips from whichever adapter is current.
     */
    private var orderOptionsAdapter: OrderOptionsAdapter? = null
    /**
     * Both lists are parsed from the activity's feedback options JSON in onViewCreated and stay
     * empty when that JSON is absent.
     */
    private var negativeOptions: List<HashMap<String, String>> = emptyList()
    private var positiveOptions: List<HashMap<String, String>> = emptyList()

    /**
     * True once the user has picked a star rating. While true, the visibility helpers ignore the
     * order status so the options panel stays up; the done-options button clears it.
     */
    private var ratingScreenIsShow = false
    /**
     * Set once feedback has been posted, or once the activity reports feedback as sent. It keeps
     * the rating panel hidden on later rebuilds.
     */
    private var ratingSend = false
    /**
     * Driver number copied from the latest rebuilt snapshot and used by the call button's dial
     * intent.
     */
    private var phoneNumber = ""
    /**
     * Copied from the application at view creation. Together with a taxi tariff it shows the call
     * button and hides the payment panel and the cancel button.
     */
    private var isDriverCallAvailable: Boolean = false



    companion object {
        @JvmStatic
        fun newInstance() = OrderScreenFragment()
    }

    /**
     * Inflates the binding and seeds the order view model's start point from the shared start
     * address.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderScreenBinding.inflate(inflater, container, false)


        // The point is only set when both coordinates are non-null, so the zero fallbacks below
        // are never actually used. Without a start address the view model's existing start point
        // is kept.
        if (mainScreenViewModel.startAddress.value?.latitude != null
            && mainScreenViewModel.startAddress.value?.longitude != null
            ) {
            orderViewModel.startGeoPoint = GeoPoint(
                    mainScreenViewModel.startAddress.value?.latitude ?: 0.0,
                    mainScreenViewModel.startAddress.value?.longitude ?: 0.0
                )
        }

        return binding.root
    }


    /**
     * Cancels the search countdown before the view goes away, since its ticks write to binding
     * views. The pending timer field is not cleared here.
     */
    override fun onDestroyView() {
        pendingTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * The order of calls matters here. The permission launcher is registered first, because an
     * activity result launcher must be registered before the fragment reaches STARTED, and the
     * scan button's listener calls it. The observers are attached before the click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Registers this fragment as the current one with the shared view model, which the main
        // screen can then refer to.
        mainScreenViewModel.setCurrentFragment(this)

        initRequestPermission()
        setListenerForScanQrCodeButton()
        subscribeStateLiveData()
        subscribeCurrentOrder()
        subscribePaymentMethod()
        subscribeActiveOrderInfo()
        setClickCancelButton()
        setClickListenerForDoneButton()
        setClickListenerOrderFaqButton()
        setClickListenerForDoneOptionsButton()
        setClickListenerEditCommentButton()
        setClickListenerPendingCancel()
        setClickListenerCallDriver()

        //feedback init for options
        val feedbackOptions = (requireActivity() as MainActivity).feedbackOptions ?: ""
        // Feedback options are only set up when the activity holds a non-empty JSON string.
        // Otherwise the option lists stay empty, no adapter is created and the rating bar has no
        // listener.
        if (feedbackOptions != "") {

            val feedbacksData = getFeedbackOptions(feedbackOptions)

            // The two lists are parsed from the same JSON. The negative list is shown first, until
            // a five-star rating swaps in the positive one.
            negativeOptions = feedbacksData!!.negative_options
            positiveOptions = feedbacksData.positive_options
            initOrderOptionsRecyclerView(negativeOptions)
            setRatingBarListened()

        }

        // Read before the first rebuild can use it. The call button, the payment panel and the
        // cancel button all depend on it.
        isDriverCallAvailable = App.instance?.isDriverCall ?: false

        // Clears the shared loading indicator once the screen is wired up.
        mainScreenViewModel.setIsLoading(false)
    }

    /**
     * Each new active order info from the main screen restarts the order view model's update job,
     * which in turn feeds orderLiveData.
     */
    private fun subscribeActiveOrderInfo() {
        mainScreenViewModel.activeOrderInfo.observe(viewLifecycleOwner) {
            orderViewModel.uiAction.postValue(OrderScreenAction.StartOrRestartJobUpdateOrder(it))
        }
    }

    /**
     * Forces a rebuild rather than fetching anything. With the last status cleared, the next
     * snapshot's status differs from the stored value, so subscribeCurrentOrder runs settingUI
     * again. For example, with status "finished" the rating, done and options panels are
     * re-evaluated against the new rating flags.
     */
    private fun updateOrder() {
        lastOrderStatus = ""
    }

    /**
     * Parses the activity's JSON into the feedback options model with Gson.
     */
    private fun getFeedbackOptions(feedbackOptions: String): FeedbackOptions? {
        return Gson().fromJson(feedbackOptions, FeedbackOptions::class.java)
    }

    /**
     * Runs at most once, because of the null check. A flexbox layout manager lets the option chips
     * wrap across lines.
     */
    private fun initOrderOptionsRecyclerView(options: List<HashMap<String, String>>) {
        if (orderOptionsAdapter != null) return
        orderOptionsAdapter = OrderOptionsAdapter(options)
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(requireContext())
        binding.orderOptionsRecyclerview.itemAnimator = DefaultItemAnimator()
        binding.orderOptionsRecyclerview.layoutManager = layoutManager
        binding.orderOptionsRecyclerview.adapter = orderOptionsAdapter
    }

    /**
     * Replaces the adapter with one built from the negative options. Any selection made in the
     * previous adapter is dropped.
     */
    private fun setNegativeOptions(options: List<HashMap<String, String>>) {
        orderOptionsAdapter = OrderOptionsAdapter(options)
        val layoutManager = FlexboxLayoutManager(requireContext())
        binding.orderOptionsRecyclerview.layoutManager = layoutManager
        binding.orderOptionsRecyclerview.adapter = orderOptionsAdapter
        orderOptionsAdapter?.notifyDataSetChanged()
    }

    /**
     * Same as the negative variant, but with the positive options. It is used for a five-star
     * rating.
     */
    private fun setPositiveOptions(options: List<HashMap<String, String>>) {
        orderOptionsAdapter = OrderOptionsAdapter(options)
        val layoutManager = FlexboxLayoutManager(requireContext())
        binding.orderOptionsRecyclerview.layoutManager = layoutManager
        binding.orderOptionsRecyclerview.adapter = orderOptionsAdapter
        orderOptionsAdapter?.notifyDataSetChanged()
    }

    /**
     * Public entry point to redraw from the last rebuilt snapshot. It does nothing until a
     * snapshot has been accepted.
     */
    fun updateUI() {
        val currentOrder = currentOrder ?: return
        settingUI(currentOrder)
    }

    /**
     * Forwards route lines from the order view model to the shared main screen live data. The
     * finish and start observers write to the same field, so whichever emits last wins.
     */
    private fun subscribeStateLiveData() {
        orderViewModel.uiState.observe(viewLifecycleOwner) {
            fetchState(it)
        }

        orderViewModel.hikingFinishRouteLiveData.observe(viewLifecycleOwner) {
            mainScreenViewModel.hikingRouteLivaData.value = it
        }


        orderViewModel.hikingStartRouteLiveData.observe(viewLifecycleOwner) {
            mainScreenViewModel.hikingRouteLivaData.value = it
        }

    }

    /**
     * Only comment and error states are handled; any other state is ignored here.
     */
    private fun fetchState(it: OrderScreenState) {
        when (it) {
            is OrderScreenState.SetComment -> setComment(it.comment)
            is OrderScreenState.Error -> fetchError(it.failure)
            else -> {}
        }
    }

    /**
     * Maps each failure type to a UI response. The checks are independent ifs, but a failure can
     * only equal one of the compared objects.
     */
    private fun fetchError(failure: Failure) {


        // A missing order is treated as an ordinary cancellation. False is passed, the same value
        // the rejected and cancelled statuses use.
        if (failure == Failure.OrderNotFoundError) {
            orderViewModel.uiAction.postValue(OrderScreenAction.OrderCanceled(false))
        }
        // Payment, trip and rejection failures share one pattern: dismiss any open cancel sheet,
        // show the matching alert dialog under one tag, then ask the view model to open the route
        // details screen.
        if (failure == Failure.PaymentError) {
            checkOpenCancelOrderScreen()
            ConfirmBottomDialogFragment.newInstance(ALERT_PAYMENT_ERROR)
                .show(
                    requireActivity().supportFragmentManager,
                    "error_find_route"
                )
            orderViewModel.uiAction.postValue(OrderScreenAction.OpenRouteDetailsFragment)
        }
        if (failure == Failure.TripsError) {
            checkOpenCancelOrderScreen()
            ConfirmBottomDialogFragment.newInstance(ALERT_TRIPS_NOT_FOUND)
                .show(
                    requireActivity().supportFragmentManager,
                    "error_find_route"
                )
            orderViewModel.uiAction.postValue(OrderScreenAction.OpenRouteDetailsFragment)
        }
        if (failure == Failure.OrderReject) {
            checkOpenCancelOrderScreen()
            ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_MULTIPLE_ORDERS)
                .show(
                    requireActivity().supportFragmentManager,
                    "error_find_route"
                )
            orderViewModel.uiAction.postValue(OrderScreenAction.OpenRouteDetailsFragment)
        }
    }

    /**
     * The comment is shown as the edit button's label. Both postFeedback and the edit click later
     * read it back from there.
     */
    private fun setComment(comment: String) {
        binding.buttonEditComment.text = comment
    }

    /**
     * Caches the payment methods list whenever the mediator emits. The observer is bound to the
     * view lifecycle even though it is attached inside a coroutine on the main dispatcher.
     */
    private fun subscribePaymentMethod() {
        lifecycleScope.launch(Dispatchers.Main) {
            orderViewModel.getMediatorSelectedPaymentMethod()
                .observe(viewLifecycleOwner) {
                listPaymentMethod = it?.listPaymentMethods
            }
        }
    }

    /**
     * Null snapshots are skipped. The UI is rebuilt only on a status or type change, but every
     * non-null snapshot is saved through SaveCurrentOrderAction.
     */
    private fun subscribeCurrentOrder() {
        orderViewModel.orderLiveData.observe(viewLifecycleOwner) { currentOrder ->
            currentOrder ?: return@observe
            // Infix or does not short-circuit, so both checks always run and both stored values
            // update. For example, if the status is unchanged and the type changed from "" to
            // "intercity", the status check returns false, the type check stores "intercity" and
            // returns true, and the UI is rebuilt.
            if (hasOrderStatusChanged(currentOrder.orderStatus)
            or hasOrderTypeChanged(currentOrder.order.orderType)) {
                settingUI(currentOrder)
                // Assigned after the rebuild, so during settingUI this field still holds the
                // previous snapshot.
                this.currentOrder = currentOrder
            }

            lifecycleScope.launch {
                SaveCurrentOrderAction(this@OrderScreenFragment, currentOrder)()
            }
        }
    }

    /**
     * Returns true and stores the new type when it differs from the stored one.
     */
    private fun hasOrderTypeChanged(orderType: String?): Boolean {
        // A null type is treated as an empty string, both when compared and when stored.
        return if ((orderType ?: "") == lastOrderType) false else {
            lastOrderType = orderType ?: ""
            true
        }
    }

    /**
     * Returns true and stores the new status when it differs. Before storing, it handles the
     * moments a pending search ends: "pending" to "accepted" and "pending" to "waiting_boarding"
     * both dismiss the cancel sheet and reload payment methods. Any other transition, such as
     * "pending" to "cancelled", only updates the stored status.
     */
    private fun hasOrderStatusChanged(orderStatus: String?): Boolean {
        return if (lastOrderStatus == orderStatus) false else {

            if (lastOrderStatus == "pending" && orderStatus == "accepted") {
                checkOpenCancelOrderScreen()
                orderViewModel.uiAction.postValue(OrderScreenAction.LoadPaymentsMethod)
            } else if (lastOrderStatus == "pending" && orderStatus == "waiting_boarding") {
                checkOpenCancelOrderScreen()
                orderViewModel.uiAction.postValue(OrderScreenAction.LoadPaymentsMethod)
            }
            // A null status is stored as an empty string. The next null status then still counts
            // as a change, because null is not equal to "".
            lastOrderStatus = orderStatus ?: ""
            true
        }
    }

    /**
     * Rebuilds the whole order screen from one snapshot in a fixed order: per-status panels first,
     * then the payment method, then shared fields and visibility rules. Statuses not listed in the
     * when, such as "booked", skip straight to the shared steps.
     */
    private fun settingUI(currentOrder: CurrentOrder) {

        when (currentOrder.orderStatus) {
            "pending" -> {
                // While searching, the order's own addresses fill any empty shared address, and
                // the countdown starts once.
                setAddress(currentOrder.order)
                startPendingTimer(currentOrder.order.maxSearchTimeAt)
                binding.pendingLinear.visibility = View.VISIBLE
                setupPassengerAndCargoText(currentOrder.order)
                setupCargoPlusPassengerIcons()
                updateVisibilityTripTimeText(false)
            }
            "finished" -> {
                // Every status other than pending stops the search countdown.
                pendingTimer?.cancel()
                checkOpenCancelOrderScreen()
                hideQrScanPanel()
                checkScanQrCodeScreenOpened()
                setupCargoPlusPassengerIcons()
                updateVisibilityTripTimeText(false)
            }
            "rejected" -> {
                pendingTimer?.cancel()
                checkOpenCancelOrderScreen()
                checkScanQrCodeScreenOpened()
                // Rejected and cancelled both clear the finish address and post OrderCanceled with
                // false, ending the order flow.
                mainScreenViewModel.uiAction.postValue(MainScreenAction.ClearFinishAddress)
                orderViewModel.uiAction.postValue(OrderScreenAction.OrderCanceled(false))
                setupCargoPlusPassengerIcons()
                updateVisibilityTripTimeText(false)
            }
            "boarded" -> {
                pendingTimer?.cancel()
                checkOpenCancelOrderScreen()
                hideQrScanPanel()
                checkScanQrCodeScreenOpened()
                setupCargoPlusPassengerIcons()
                updateVisibilityTripTimeText(false)
            }
            "accepted" -> {
                pendingTimer?.cancel()
                // Acceptance resets the activity's feedback-sent state to false, so that a later
                // finished order shows the rating panel again.
                setFeedbackSendState(false)
                hideQrScanPanel()
                setupPassengerAndCargoText(currentOrder.order)
                setupCargoPlusPassengerIcons()
                updateVisibilityTripTimeText(true)
            }
            "cancelled" -> {
                pendingTimer?.cancel()
                setVisibleRatingLinear(false)
                checkOpenCancelOrderScreen()
                checkScanQrCodeScreenOpened()
                mainScreenViewModel.uiAction.postValue(MainScreenAction.ClearFinishAddress)
                orderViewModel.uiAction.postValue(OrderScreenAction.OrderCanceled(false))
                setupCargoPlusPassengerIcons()
                updateVisibilityTripTimeText(false)
            }
            "waiting_boarding" -> {
                pendingTimer?.cancel()
                // The QR panel is only shown in this status, and showQrScanPanel itself skips taxi
                // tariffs.
                showQrScanPanel(currentOrder.order.tariffCategory)
                setupPassengerAndCargoText(currentOrder.order)
                setupCargoPlusPassengerIcons()
                updateVisibilityTripTimeText(true)
            }
        }

        // Resolves which cached payment method the order used. Subscription and contract orders
        // match on the method type; other orders match the card id when the list is non-empty.
        val paymentMethod: PaymentMethodItem? = if (currentOrder.order.payType == "SUBSCRIPTION") {
            listPaymentMethod?.firstOrNull {
                it.paymentMethodType == currentOrder.order.payType
            }
        } else if (currentOrder.order.payType == "CONTRACT") {
            listPaymentMethod?.firstOrNull {
                it.paymentMethodType == currentOrder.order.payType
            }
        } else if (!listPaymentMethod.isNullOrEmpty()) {
            listPaymentMethod?.firstOrNull {
                it.paymentMethodId == currentOrder.cardId
            }
        } else {
            // With no cached methods, a zero cost is shown at once with a null method. setCost
            // runs again with null further down, so the result is the same.
            if (currentOrder.trip.cost.toDouble() == 0.0) {
                setCost(currentOrder.trip.cost, null)
            }
            null
        }

        // The icon, tint and text of the pending payment chip all come from the same resolved
        // method, or from a null method when nothing matched.
        ConvertPaymentMethod().setPaymentMethodIcon(
            binding.pendingPaymentMethodIcon,
            paymentMethod,
            requireContext()
        )
        ConvertPaymentMethod().setPaymentMethodTint(
            binding.pendingLinearCardPayment,
            paymentMethod,
            requireContext()
        )
        ConvertPaymentMethod().setPaymentMethodText(
            binding.pendingPaymentMethodText,
            paymentMethod,
            requireContext()
        )

        //скрыть информацию по автомобилю
        updateVisibilityCarInfo(currentOrder.order.tariffCategory, currentOrder.orderStatus)

        // The order here matters. setPhone must run before the call button can dial the current
        // driver, and setCost runs after the early zero-cost call above.
        setVisibilityAdditionalButtonContainer(currentOrder.order.payType, currentOrder.order.tariffCategory, currentOrder.orderStatus)
        setPhone(currentOrder.driver.driverPhone)
        setVisibilityCallDriver(currentOrder.order.tariffCategory)
        setVisibilityPassenger(currentOrder.order.payType)
        setCarName(currentOrder.car.model)
        setCarNumber(currentOrder.car.label)
        setCost(currentOrder.trip.cost, paymentMethod)
        setPaymentMethodLinear(currentOrder)
        setOrderPrice(currentOrder.trip.cost, currentOrder.order.payType)
        setStartRoute(
            currentOrder.order.pickupStopName,
            currentOrder.order.orderType,
            currentOrder.order.startCity
        )
        setFinishRoute(
            currentOrder.order.deliveryStopName,
            currentOrder.order.orderType,
            currentOrder.order.finishCity
        )
        setVisibilityCancelOrderButton(currentOrder.orderStatus, currentOrder.order.orderType, currentOrder.order.tariffCategory)

        // Each visibility helper below returns false for most statuses when the rating screen is
        // open. The rating panel and options helpers do the opposite and return true.
        binding.doneBtn.visibility = if (getVisibleDoneButtonOrder(currentOrder.orderStatus)) View.VISIBLE else View.GONE
        binding.orderFaqButton.visibility = if (getVisibleFaqButton(currentOrder.orderStatus)) View.VISIBLE else View.GONE
        binding.orderWarningButton.visibility =
            if (getVisibleWarningButton(currentOrder.orderStatus)) View.VISIBLE else View.GONE
        binding.containerRouteOrder.visibility =
            if (getVisibleContainerRouteOrder(
                    currentOrder.orderStatus,
                    currentOrder.order.tariffCategory
                )
            ) View.VISIBLE else View.GONE
        binding.ratingLinear.visibility =
            if (getVisibleRatingLinear(currentOrder.orderStatus)) View.VISIBLE else View.GONE

        binding.orderOptionsContainer.visibility =
            if (getVisibleOptionContainer(currentOrder.orderStatus)) View.VISIBLE else View.GONE

        binding.pendingContainer.visibility =
            if (getVisiblePendingContainer(currentOrder.orderStatus)) View.VISIBLE else View.GONE

        // The pending payment chip is shown for information only. It is disabled and covered with
        // a translucent white foreground.
        binding.pendingPaymentMethod.isEnabled = false

        updateTextInTripTime(currentOrder.trip.time)
        binding.pendingPaymentMethod.foreground = ColorDrawable(
            ContextCompat.getColor(
                requireContext(),
                R.color.foreground_white_alpha_40
            )
        )
    }

    private fun setPhone(driverPhone: String) {
        phoneNumber = driverPhone
    }

    private fun setVisibilityPassenger(payType: String) {
        // The passenger count card is only shown for orders paid from organisation funds.
        binding.passengersCountCard.visibility = if (payType == "ORG_FUNDS") View.VISIBLE else View.GONE
    }

    /**
     * The call button needs both a taxi tariff and the app-level driver call flag.
     */
    private fun setVisibilityCallDriver(tariffCategory: TariffCategory?) {
        binding.callDriver.visibility = if (tariffCategory == TariffCategory.TARIFF_TAXI && isDriverCallAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Visible only while the driver is assigned ("accepted" or "waiting_boarding"), and only for
     * organisation-funded orders or taxi orders with driver calls. For example, an accepted CARD
     * taxi order shows it only when isDriverCallAvailable is true.
     */
    private fun setVisibilityAdditionalButtonContainer(payType: String, tariffCategory: TariffCategory?, orderStatus: String) {
        binding.additionalButtonContainer.visibility =
            when {
                (orderStatus == "accepted" || orderStatus == "waiting_boarding")
                        && (payType == "ORG_FUNDS" || (tariffCategory == TariffCategory.TARIFF_TAXI && isDriverCallAvailable))
                        -> View.VISIBLE

                else -> View.GONE

            }
    }

    private fun setCarName(carName: String) {
        binding.carInfoName.text = carName
    }

    private fun setCarNumber(carNumber: String) {
        binding.carInfoNumber.text = carNumber
    }

    /**
     * Car info is shown for taxi tariffs in every status except boarded, finished and pending.
     * Accepted and waiting_boarding taxis therefore show it, and all non-taxi tariffs hide it.
     */
    private fun updateVisibilityCarInfo(tariffCategory: TariffCategory?, orderStatus: String) {
        binding.carInfo.visibility =
            if (
                !(orderStatus == "boarded"
                        || orderStatus == "finished"
                        || orderStatus == "pending")
                && tariffCategory == TariffCategory.TARIFF_TAXI
            ) View.VISIBLE else View.GONE
    }

    /**
     * In cargo mode the card shows document and cargo counts instead of passengers. Both texts
     * come from the declension helpers so the noun forms match the numbers.
     */
    private fun setupPassengerAndCargoText(order: CurrentOrder.Order) {
        binding.passengersCountTextCard.text =
            if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO) {
                DeclinationInQuantity.declinationCargoAndDocumentCount(
                    resources, order.documentCount, order.cargoCount
                )
            } else {
                DeclinationInQuantity.declinationPassengersCount(resources, order.passengersCount)
            }
    }

    /**
     * Cargo mode only. It hides the plain passenger icon and shows a text view with the cargo icon
     * on the left. A person icon and label are added on the right when the live order has at least
     * one passenger.
     */
    private fun setupCargoPlusPassengerIcons() {

        if (App.instance!!
                .appModeWrapper.corpType != CorpType.CORP_CARGO
        ) return

        binding.ivPassenger.visibility = View.GONE

        val iconTvCargoPlusPassengers = binding.tvCargoPlusPassengers
        iconTvCargoPlusPassengers.visibility = View.VISIBLE

        // Reads the order view model's current snapshot rather than a parameter. A missing order
        // counts as zero passengers.
        val passengersCount = orderViewModel.orderLiveData.value?.order?.passengersCount ?: 0
        val hasPassenger = passengersCount > 0
        iconTvCargoPlusPassengers.text = if (hasPassenger) getString(R.string.plus_passenger) else ""
        iconTvCargoPlusPassengers.compoundDrawablePadding = getCargoTypeIconPadding(hasPassenger)

        iconTvCargoPlusPassengers.setCompoundDrawablesWithIntrinsicBounds(
            getAlignedCargoTypeIcon(), null, getPassengerIconDrawable(hasPassenger), null
        )
    }

    /**
     * Fills the ETA format string with the minutes and the matching declined word. Visibility is
     * handled separately by updateVisibilityTripTimeText.
     */
    private fun updateTextInTripTime(tripTime: Int) {
        binding.tripTime.text = resources.getString(
            R.string.eta_drive_wait,
            tripTime,
            DeclinationInQuantity.declinationMinutesCount(resources, tripTime),
        )
    }

    private fun updateVisibilityTripTimeText(isVisible: Boolean) {
        binding.tripTime.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 5 dp gap between the cargo icon and the text only when a passenger label is present.
     * Otherwise the padding is zero.
     */
    private fun getCargoTypeIconPadding(hasPassenger: Boolean): Int {
        return if (hasPassenger)
            ConvertPixelsAndDpUtils.convertDpToPixel(requireContext(), 5f).toInt()
        else
            0
    }

    /**
     * Gray person icon for the right side of the cargo label, or null when there are no
     * passengers.
     */
    private fun getPassengerIconDrawable(hasPassenger: Boolean): Drawable? {
        return if (hasPassenger) {
            ResourcesCompat.getDrawable(
                resources, R.drawable.ic_human, null
            )?.apply {
                setTint(ResourcesCompat.getColor(resources, R.color.color_gray, null))
            }
        } else {
            null
        }
    }

    /**
     * Builds the cargo icon in four steps: pick the resource for the document and cargo counts,
     * scale it to 24 dp width, pad it horizontally, then turn it grayscale. A null result at any
     * step returns null and leaves the left drawable empty.
     */
    private fun getAlignedCargoTypeIcon(): Drawable? {
        val order = orderViewModel.orderLiveData.value?.order ?: return null
        val cargoIconId = getCargoTypeIconId(order.documentCount, order.cargoCount)
        val drawableSrc = ResourcesCompat.getDrawable(resources, cargoIconId, null) ?: return null
        val drawableWith24DpWidth =
            getScaledDrawable(requireContext(), drawableSrc, 24f) ?: return null
        val drawableWith24DpWidthAndPaddingHorizontal =
            addHorizontalPaddingToDrawable(requireContext(), drawableWith24DpWidth.bitmap ?: return null)
                ?: return null

        val drawableWith24DpWidthAndPaddingHorizontalBnW = BitmapDrawable(
            resources, drawableWith24DpWidthAndPaddingHorizontal
        ).apply {
            makeDrawableBlackAndWhite(this)
        }
        return drawableWith24DpWidthAndPaddingHorizontalBnW
    }

    /**
     * Only fills addresses that are still null, so existing shared addresses are kept. Extra
     * fields are empty, and the first flag separates start (false) from finish (true).
     */
    private fun setAddress(orderCurrent: CurrentOrder.Order) {
        if (mainScreenViewModel.startAddress.value == null) {
            mainScreenViewModel.startAddress.value = Address(
                orderCurrent.startAddress,
                orderCurrent.startLat,
                orderCurrent.startLon,
                "", "", "", "",
                false, false
            )
        }
        if (mainScreenViewModel.finishAddress.value == null) {
            mainScreenViewModel.finishAddress.value = Address(
                orderCurrent.finishAddress,
                orderCurrent.finishLat,
                orderCurrent.finishLon,
                "", "", "", "",
                true, false
            )
        }
    }

    /**
     * Created only once per fragment instance and only when a deadline string is present.
     * ConverterTime.formatTimer gives the remaining time in milliseconds. For example, 90,500 ms
     * gives 90 seconds and a bar max of 905.
     */
    private fun startPendingTimer(maxSearchTimeAt: String) {
        if (pendingTimer == null && maxSearchTimeAt != "") {
            val timerValueLong = ConverterTime.formatTimer(maxSearchTimeAt)
            val timerValueSecond = (timerValueLong / 1000).toInt()
            val timerValue100 = (timerValueLong / 100).toInt()

            binding.pendingBar.max = timerValue100

            binding.pendingSubtitle.text =
                resources.getString(R.string.wait_search_time, timerValueSecond)

            // The countdown runs for whole seconds only and ticks every 100 ms. With 45,000 ms
            // left, the text reads 45 and the progress is 450, so the bar is measured in tenths of
            // a second.
            pendingTimer = object : CountDownTimer(timerValueSecond * 1000L, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    val timeLeft = millisUntilFinished / 1000
                    val timeLeftPercent = millisUntilFinished / 100
                    binding.pendingTextBar.text = timeLeft.toString()
                    binding.pendingBar.setProgress(timeLeftPercent.toInt(), true)
                }

                // When time runs out, the bar and number are swapped for a shimmer placeholder.
                // The check keeps the shimmer from being started twice.
                override fun onFinish() {
                    binding.pendingBar.visibility = View.GONE
                    binding.pendingTextBar.visibility = View.GONE
                    binding.pendingTimerEnd.visibility = View.VISIBLE
                    if (!binding.pendingTimerEnd.isShimmerStarted) {
                        binding.pendingTimerEnd.showShimmer(true)
                    }
                }
            }.start()

        }
    }

    /**
     * Corporate rate methods hide the cost. Subscriptions show the raw cost with a subscription
     * icon and 5 dp padding. Everything else, including null, uses the formatted cost string and
     * clears the icon.
     */
    private fun setCost(
        cost: String,
        paymentMethod: PaymentMethodItem?
    ) {
        binding.pendingCosts.visibility = if (paymentMethod is CorporateRate) {
            View.GONE
        } else {
            View.VISIBLE
        }
        when (paymentMethod) {
            is Subscription -> {
                binding.pendingCostsText.text = cost
                binding.pendingCostsText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_subscription_small_colored,
                        null
                    ),
                    null
                )
                binding.pendingCostsText.compoundDrawablePadding =
                    (5 * requireContext().resources.displayMetrics.density).toInt()
            }
            else -> {
                binding.pendingCostsText.text = resources.getString(R.string.eta_costs, cost)
                binding.pendingCostsText.compoundDrawablePadding = 0
                binding.pendingCostsText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null)
            }
        }
    }

    /**
     * Besides returning visibility, this stops the timeout shimmer for cancelled, accepted and
     * unlisted statuses. It is called on every rebuild.
     */
    private fun getVisiblePendingContainer(orderStatus: String): Boolean {
        return when (orderStatus) {

            "finished" -> {
                false
            }
            "cancelled" -> {
                if (binding.pendingTimerEnd.isShimmerStarted) {
                    binding.pendingTimerEnd.hideShimmer()
                }
                false
            }
            "accepted" -> {
                if (binding.pendingTimerEnd.isShimmerStarted) {
                    binding.pendingTimerEnd.hideShimmer()
                }
                false
            }
            "pending" -> true
            "boarded" -> false
            "waiting_boarding" -> false
            else -> {
                if (binding.pendingTimerEnd.isShimmerStarted) {
                    binding.pendingTimerEnd.hideShimmer()
                }
                false
            }
        }
    }

    /**
     * Only the rating flag can show the options container, because every status maps to false.
     */
    private fun getVisibleOptionContainer(orderStatus: String): Boolean {
        if (ratingScreenIsShow) return true
        return when (orderStatus) {
            "pending" -> false
            "finished" -> false
            "boarded" -> false
            "accepted" -> false
            "cancelled" -> false
            "waiting_boarding" -> false
            else -> false
        }
    }

    /**
     * The checks run in priority order. Feedback already sent, as reported by the activity, hides
     * the panel and latches ratingSend. An open rating screen then forces it visible, and an
     * earlier send keeps it hidden. Only after that does the status decide, showing the panel for
     * finished or boarded.
     */
    private fun getVisibleRatingLinear(orderStatus: String): Boolean {
        if (isFeedbackSent()) {
            ratingSend = true
            return false
        }
        if (ratingScreenIsShow) return true
        if (ratingSend) return false

        return when (orderStatus) {
            "pending" -> false
            "finished" -> true
            "boarded" -> true
            "accepted" -> false
            "cancelled" -> false
            "waiting_boarding" -> false
            else -> false
        }
    }

    /**
     * The route container is hidden while pending or finished. In waiting_boarding only taxis show
     * it, and every other status shows it.
     */
    private fun getVisibleContainerRouteOrder(
        orderStatus: String, tariffCategory: TariffCategory?
    ): Boolean {
        if (ratingScreenIsShow) return false
        return when (orderStatus) {
            "pending" -> false

            "finished" -> false

            "waiting_boarding" ->
                tariffCategory == TariffCategory.TARIFF_TAXI

            else -> true
        }
    }

    /**
     * The FAQ button shows once a driver is assigned or the trip is finished, and never while
     * pending or cancelled.
     */
    private fun getVisibleFaqButton(orderStatus: String): Boolean {
        if (ratingScreenIsShow) return false
        return when (orderStatus) {
            "pending" -> false
            "finished" -> true
            "boarded" -> true
            "accepted" -> true
            "cancelled" -> false
            "waiting_boarding" -> true
            else -> false
        }
    }

    /**
     * The warning button only shows during the active ride statuses: accepted, waiting_boarding
     * and boarded.
     */
    private fun getVisibleWarningButton(orderStatus: String): Boolean {
        if (ratingScreenIsShow) return false
        return when (orderStatus) {
            "pending" -> false
            "finished" -> false
            "boarded" -> true
            "accepted" -> true
            "cancelled" -> false
            "waiting_boarding" -> true
            else -> false
        }
    }

    /**
     * The done button only shows for finished orders, and only when the rating screen is not open.
     */
    private fun getVisibleDoneButtonOrder(orderStatus: String): Boolean {
        if (ratingScreenIsShow) return false
        return when (orderStatus) {
            "pending" -> false
            "finished" -> true
            "boarded" -> false
            "accepted" -> false
            "cancelled" -> false
            "waiting_boarding" -> false
            else -> false
        }
    }

    /**
     * Intercity orders put the city in front of the stop name through a two-argument format
     * string. Other order types show the stop name alone.
     */
    private fun setStartRoute(startAddress: String, orderType: String?, startCity: String) {
        binding.routeStartOrder.text = if (orderType == "intercity") {
            getString(R.string.city_and_address, startCity, startAddress)
        } else
            startAddress
    }

    private fun setFinishRoute(finishAddress: String, orderType: String?, finishCity: String) {
        binding.routeFinishOrder.text = if (orderType == "intercity") {
            getString(R.string.city_and_address, finishCity, finishAddress)
        } else {
            finishAddress
        }
    }

    /**
     * The payment panel is hidden while pending, for taxis with driver calls, and for org_taxi
     * orders. In the else branch the order type is never org_taxi, so the panel is made visible.
     * Unknown pay types leave the panel's inner views as they were.
     */
    private fun setPaymentMethodLinear(currentOrder: CurrentOrder) {

        if (currentOrder.orderStatus == "pending"
            || (currentOrder.order.tariffCategory == TariffCategory.TARIFF_TAXI && isDriverCallAvailable)
            || currentOrder.order.orderType == "org_taxi") {
            binding.paymentMethodLinear.visibility = View.GONE
        } else {

            setVisiblePaymentMethodLinear(currentOrder.order.orderType != "org_taxi")

            when (currentOrder.order.payType) {
                "ON_PLACE" -> setPaymentMethodTypeOnPlace()
                "CARD" -> setPaymentMethodTypeCard(currentOrder)
                "CONTRACT" -> setPaymentMethodTypeContract()
                "SUBSCRIPTION" -> setPaymentMethodSubscription()
            }
        }
    }

    private fun setPaymentMethodTypeCard(currentOrder: CurrentOrder) {
        // The card's text and icon are only refreshed when a PAN is present. Otherwise the views
        // keep whatever an earlier rebuild put there.
        if (currentOrder.card.pan.isNotEmpty()) {
            setPaymentMethodText(currentOrder.card.pan)
            setPaymentMethodIcon(currentOrder.card.pan)
        }
        binding.corpTariff.visibility = View.GONE
        binding.paymentMethodText.visibility = View.VISIBLE
        binding.paymentMethodIcon.visibility = View.VISIBLE
        binding.corpTariff.visibility = View.GONE
        binding.costCard.visibility = View.VISIBLE
    }

    /**
     * Pay-on-spot sets the label text but then hides it along with the icon, so only the cost card
     * remains.
     */
    private fun setPaymentMethodTypeOnPlace() {
        binding.paymentMethodText.text =
            context?.resources?.getString(R.string.payment_on_spot)
        binding.paymentMethodIcon.visibility = View.GONE
        binding.corpTariff.visibility = View.GONE
        binding.paymentMethodText.visibility = View.GONE
        binding.costCard.visibility = View.VISIBLE
    }

    /**
     * Contract orders show the corporate tariff label instead of the cost card.
     */
    private fun setPaymentMethodTypeContract() {
        binding.corpTariff.visibility = View.VISIBLE
        binding.costCard.visibility = View.GONE
        binding.corpTariffText.text = requireContext().resources.getText(
            R.string.corporate_rate_text)

        binding.paymentMethodText.visibility = View.GONE
        binding.paymentMethodIcon.visibility = View.GONE
    }

    /**
     * Subscriptions show both the tariff label, reading subscription, and the cost card.
     */
    private fun setPaymentMethodSubscription() {
        binding.corpTariff.visibility = View.VISIBLE
        binding.costCard.visibility = View.VISIBLE
        binding.corpTariffText.text = requireContext().resources.getText(
            R.string.subscription)

        binding.paymentMethodText.visibility = View.GONE
        binding.paymentMethodIcon.visibility = View.GONE
    }

    /**
     * Closes the QR scanner only when it is the last fragment in the activity's fragment manager,
     * by popping one back stack entry.
     */
    private fun checkScanQrCodeScreenOpened() {
        val fragmentList = requireActivity().supportFragmentManager.fragments
        if (fragmentList.last() is ScanQrCodeFragment)
            requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Text and icon for a card are both derived from the PAN by ConvertPaymentMethod.
     */
    private fun setPaymentMethodText(cardPan: String) {
        binding.paymentMethodText.text = ConvertPaymentMethod().getPaymentMethodName(cardPan)
    }

    private fun setPaymentMethodIcon(cardPan: String) {
        binding.paymentMethodIcon.visibility = View.VISIBLE
        binding.paymentMethodIcon.setImageDrawable(
            ConvertPaymentMethod().getPaymentMethodIcon(
                cardPan,
                requireContext()
            )
        )
    }

    /**
     * Subscription prices show the raw cost with a subscription icon and 5 dp of padding. Other
     * pay types append a fixed currency symbol after a space and clear the icon.
     */
    private fun setOrderPrice(cost: String, paymentType: String) {
        if (paymentType == "SUBSCRIPTION") {
            binding.priceText.text = cost
            binding.priceText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                requireContext().resources.getDrawable(
                    R.drawable.ic_subscription_small_colored,
                    null
                ),
                null
            )
            binding.priceText.compoundDrawablePadding =
                (5 * requireContext().resources.displayMetrics.density).toInt()
        } else {
            binding.priceText.text = "$cost \u20BD"
            binding.priceText.compoundDrawablePadding = 0
            binding.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Shown at most once while the panel is hidden, and never for taxi tariffs. It needs the
     * activity's loaded profile and returns silently without one.
     */
    private fun showQrScanPanel(tariffCategory: TariffCategory?) {

        if (binding.scanQrLinear.visibility != View.VISIBLE
            && tariffCategory != TariffCategory.TARIFF_TAXI
            ) {
            val profile = (requireActivity() as MainActivity).profile.value ?: return
            // Adds the last six characters of the profile phone in bold after the localized
            // prompt. For an 11-character phone these are indices 5 through 10.
            val qrText = requireContext()
                .resources
                .getText(R.string.scan_qr_text)
                .toString() + " <b>" + profile.phone
                .subSequence(
                    (profile.phone.length - 6)
                        .until(profile.phone.length)
                ) + "</b>"
            binding.scanQrText.text = Html.fromHtml(
                qrText,
                Html.FROM_HTML_MODE_LEGACY
            )
            binding.scanQrLinear.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the text as well as hiding the panel, so the next show rebuilds it from the profile.
     */
    private fun hideQrScanPanel() {
        if (binding.scanQrLinear.visibility == View.VISIBLE) {
            binding.scanQrText.text = ""
            binding.scanQrLinear.visibility = View.GONE
        }
    }

    /**
     * Dismisses the cancel order bottom sheet if one is attached to the activity's fragment
     * manager. It runs on most status changes that make cancelling moot.
     */
    private fun checkOpenCancelOrderScreen() {
        val modalBottomSheet: CancelOrderBottomFragment? =
            requireActivity().supportFragmentManager.fragments.find { it is CancelOrderBottomFragment } as CancelOrderBottomFragment?
        modalBottomSheet?.dismiss()
    }

    /**
     * The listener ignores the values passed to it and reads the bar directly. It does nothing
     * until a snapshot exists or while the rating is zero.
     */
    private fun setRatingBarListened() {
        binding.rateBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, _, _ ->
                if (currentOrder == null) return@OnRatingBarChangeListener


                val rating = binding.rateBar.rating.toInt()
                if (rating == 0) return@OnRatingBarChangeListener
                // A rating of five shows "what did you like" with the positive options; ratings
                // one to four show "what can be improved" with the negative options. Each change
                // rebuilds the adapter, dropping earlier selections, and then forces a UI rebuild.
                when (rating) {
                    5 -> {
                        if (!ratingScreenIsShow) ratingScreenIsShow = true
                        binding.orderOptionsText.text =
                            context?.resources?.getString(R.string.what_did_you_like)
                        binding.orderOptionsContainer.visibility = View.VISIBLE
                        setPositiveOptions(positiveOptions)
                        updateOrder()
                    }

                    else -> {
                        if (!ratingScreenIsShow) ratingScreenIsShow = true
                        binding.orderOptionsText.text =
                            context?.resources?.getString(R.string.what_can_be_improved)
                        binding.orderOptionsContainer.visibility = View.VISIBLE
                        setNegativeOptions(negativeOptions)
                        updateOrder()
                    }

                }
            }
    }

    /**
     * Opens the activity's FAQ link in custom tabs via the main screen view model, and does
     * nothing when no link is set.
     */
    private fun setClickListenerOrderFaqButton() {
        binding.orderFaqButton.setOnClickListener {
            val urlInfo = (requireActivity() as MainActivity).faqInfoUrl ?: ""
            if (urlInfo.isNotEmpty())
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.OpenLinkInCustomTabs(
                        urlInfo
                    )
                )
        }

    }

    /**
     * The cancel row, the pending cancel button and the cancel card all post the same action to
     * open the cancel screen.
     */
    private fun setClickCancelButton() {
        binding.cancelOrderLinear.setOnClickListener {
            orderViewModel.uiAction.postValue(OrderScreenAction.OpenCancelOrderScreen)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * requested.
     */
    private fun setClickListenerCallDriver() {
        binding.callDriver.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            startActivity(intent)
        }
    }

    private fun setClickListenerPendingCancel() {
        binding.pendingCancel.setOnClickListener {
            orderViewModel.uiAction.postValue(OrderScreenAction.OpenCancelOrderScreen)
        }
        binding.cancelOrderCard.setOnClickListener {
            orderViewModel.uiAction.postValue(OrderScreenAction.OpenCancelOrderScreen)
        }
    }

    /**
     * Disabling the button and starting its shimmer blocks a second send. The flags are set before
     * posting so the forced rebuild hides the rating and options panels.
     */
    private fun setClickListenerForDoneOptionsButton() {
        binding.buttonDoneOptions.setOnClickListener {
            binding.buttonDoneOptions.isEnabled = false
            binding.shimmerDoneOption.startShimmer()
            ratingScreenIsShow = false
            ratingSend = true
            postFeedback()
            updateOrder()
        }
    }

    /**
     * Passes the current button label as the comment to edit. It uses a synchronous value set, so
     * this code must run on the main thread.
     */
    private fun setClickListenerEditCommentButton() {
        binding.buttonEditComment.setOnClickListener {
            val comment = binding.buttonEditComment.text
            orderViewModel.uiAction.value = OrderScreenAction.OpenCommentOrderScreen(comment)
            updateOrder()
        }
    }

    /**
     * Collects the order id (possibly null), the star rating, the selected option chips (empty
     * without an adapter) and the comment label. It marks the activity's feedback as sent before
     * posting, then shows the thank-you view.
     */
    private fun postFeedback() {
        val orderId = currentOrder?.order?.orderId
        val rating = binding.rateBar.rating.toInt()
        val arrayOptions = orderOptionsAdapter?.getSelectedItem() ?: ArrayList<String>()
        val comment = binding.buttonEditComment.text.toString()
        setFeedbackSendState(true)
        orderViewModel.uiAction.value =
            OrderScreenAction.PostFeedback(orderId, rating, comment, arrayOptions)
        binding.loveLinear.visibility = View.VISIBLE

    }

    /**
     * Feedback-sent state lives in the activity, so it survives this fragment being recreated.
     */
    private fun setFeedbackSendState(state: Boolean) {
        val mainActivity = (requireActivity() as MainActivity)
        mainActivity.setFeedbackSendState(state)
    }

    // True only when the activity's feedback state is explicitly false
    private fun isFeedbackSent(): Boolean {
        val mainActivity = (requireActivity() as MainActivity)
        return mainActivity.isFeedbackNotSent() == false
    }

    /**
     * Debounced at 500 ms. Logs the rating to Firebase and Yandex Metrica, hides the order panels,
     * closes any cancel sheet or scanner, clears the finish address and ends the order.
     */
    private fun setClickListenerForDoneButton() {

        binding.doneBtn.setOnClickListener(object : DebouncedOnClickListener(500) {

            override fun onDebouncedClick(v: View) {

                val bundle = Bundle()
                bundle.putInt("rating", binding.rateBar.rating.toInt())
                Firebase.analytics.logEvent("Order_rating", bundle)
                val myYandex=YandexMetricaProfilesAndEvents()
                myYandex.sendOrderRating(binding.rateBar.rating.toInt())

                timerWaiteTime?.cancel()

                setVisiblePaymentMethodLinear(false)
                setVisibilityContainerRouteOrder(false)
                setVisibleRatingLinear(false)
                checkOpenCancelOrderScreen()
                checkScanQrCodeScreenOpened()
                setDoneButtonVisible(false)
                mainScreenViewModel.uiAction.postValue(MainScreenAction.ClearFinishAddress)

                // The flag is true for ratings of four or five and for no rating at all. For
                // example, 3 gives false, 4 gives true and 0 gives true.
                orderViewModel.uiAction.postValue(
                    OrderScreenAction.OrderCanceled(
                        binding.rateBar.rating.toInt() >= 4
                                || binding.rateBar.rating.toInt() == 0
                    )
                )
            }
        })
    }

    /**
     * With the camera permission granted the scanner opens at once. Otherwise the permission is
     * requested, and the launcher's callback opens the scanner if the user grants it.
     */
    private fun setListenerForScanQrCodeButton() {
        binding.scanQrButton.setOnClickListener(object : DebouncedOnClickListener(500) {
            override fun onDebouncedClick(v: View) {


                when {
                    ContextCompat.checkSelfPermission(
                        requireActivity().applicationContext,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        orderViewModel.uiAction.postValue(OrderScreenAction.OpenScanQrCodeScreen)
                    }

                    else -> {
                        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        })
    }

    private fun setDoneButtonVisible(isVisible: Boolean) {
        binding.doneBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setVisiblePaymentMethodLinear(isVisible: Boolean) {
        binding.paymentMethodLinear.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setVisibleWarning(isVisible: Boolean) {
        binding.orderWarningButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setVisibleFaq(isVisible: Boolean) {
        binding.orderFaqButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setVisibilityContainerRouteOrder(isVisible: Boolean) {
        binding.containerRouteOrder.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hidden outright for org_taxi orders and for taxis with driver calls. Otherwise it is visible
     * only for the booked, waiting_boarding and accepted statuses.
     */
    private fun setVisibilityCancelOrderButton(orderStatus: String, orderType: String?, tariffCategory: TariffCategory?) {
        binding.cancelOrderLinear.visibility =
            when {
                orderType == "org_taxi" -> View.GONE
                tariffCategory == TariffCategory.TARIFF_TAXI && isDriverCallAvailable -> View.GONE
                else -> {
                    when (orderStatus) {
                        "booked" -> View.VISIBLE
                        "rejected" -> View.GONE
                        "finished" -> View.GONE
                        "pending" -> View.GONE
                        "cancelled" -> View.GONE
                        "waiting_boarding" -> View.VISIBLE
                        "accepted" -> View.VISIBLE
                        "boarded" -> View.GONE
                        else -> View.GONE
                    }
                }

            }

    }

    private fun setVisibleRatingLinear(isVisible: Boolean) {
        binding.ratingLinear.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Registers the camera permission request. A grant opens the scanner, and a denial shows a
     * long toast with a fixed message.
     */
    private fun initRequestPermission() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                orderViewModel.uiAction.postValue(OrderScreenAction.OpenScanQrCodeScreen)
            } else {
                Toast.makeText(requireContext(), "Разрешение не получено", Toast.LENGTH_LONG).show()
            }
        }
    }


}
