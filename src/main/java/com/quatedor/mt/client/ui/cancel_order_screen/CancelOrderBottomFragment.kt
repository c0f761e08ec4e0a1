/*
 * Bottom sheet that shows an order's cancellation terms and sends the cancel request. newInstance
 * packs the order data into arguments, and onCreate reads them back together with the free-cancel
 * minutes stored in preferences. onCreateView binds the views and starts observing
 * CancelOrderViewModel. onViewCreated then fills the texts: pending orders get the free layout,
 * and other orders switch between free and paid layouts depending on whether the parsed deadline
 * is still ahead and on freeCancelCount. A CountDownTimer flips the screen to the paid layout when
 * the deadline arrives. The cancel button posts a CancelOrder action, and on success the fragment
 * posts ClearFinishAddress to the activity-scoped MainScreenViewModel and calls the listener.
 */
package com.quatedor.mt.client.ui.cancel_order_screen

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ConverterTime
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * Keys for the arguments bundle and the preferences. newInstance and onCreate write and read these
 * same strings as literals, so renaming a key means changing it in both places.
 */
private const val ROUTE_SHARED_NAME = "ROUTE_SHARED_NAME"
private const val ORDER_STATUS = "ORDER_STATUS"
private const val COST_ORDER_KEY = "COST_ORDER_KEY"
private const val PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY"
private const val CANCEL_TIME_KEY = "CANCEL_TIME_KEY"
private const val FREE_CANCEL_COUNT_KEY = "FREE_CANCEL_COUNT_KEY"
private const val ORDER_ID_KEY = "ORDER_ID"
private const val ORDER_CANCEL_TIME_KEY = "ORDER_CANCEL_TIME"

/**
 * Minutes used when preferences hold no CANCEL_TIME_KEY value.
 */
private const val CANCEL_FREE_TIME = 3
/**
 * These values are multiplied by scaledDensity before use. For example, 30 at a scaledDensity of 2
 * gives 60 px of bottom padding.
 */
private const val PADDING_30 = 30
private const val PADDING_10 = 10

@AndroidEntryPoint
class CancelOrderBottomFragment : Hilt_CancelOrderBottomFragment() {

    private lateinit var shared: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    private lateinit var rootView: View

    private var orderId: String? = null
    private var orderStatus: String? = null
    private var orderCost: String? = null
    private var orderPaymentType: String? = null
    /**
     * Stays 0 when the argument is absent, because getInt falls back to 0. Zero is treated as "no
     * free cancellations left".
     */
    private var freeCancelCount: Int = 0
    /**
     * Deadline text that ConverterTime parses into a Date. It feeds both the window check and the
     * timer length.
     */
    private var freeCancelTime: String? = null
    private var cancelFreeTime: Int? = null

    private var listener: Listener? = null

    private val cancelViewModel: CancelOrderViewModel by viewModels()
    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()

    private var timerUpdateFreeCancelTime: CountDownTimer? = null

    private lateinit var cancelOrderTitle: TextView
    private lateinit var countFreeCancelTitle: TextView
    private lateinit var countFreeCancelText: TextView
    private lateinit var textCancel: TextView

    private lateinit var paymentIconType: ImageView
    private lateinit var radioButtonGroup: RadioGroup
    private lateinit var costTextView: TextView
    private lateinit var costLinear: LinearLayoutCompat
    private lateinit var cancelButton: Button
    private lateinit var openFreeHintBtn: FrameLayout

    private lateinit var orderCancelCard: CardView
    private lateinit var cancelCountCard: CardView

    /**
     * initSharedPreferences must run before the arguments block, because cancelFreeTime is read
     * from shared. Without arguments, every order field keeps its null or 0 default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSharedPreferences()
        arguments?.let {
            orderId = it.getString("ORDER_ID")
            orderStatus = it.getString("ORDER_STATUS")
            orderCost = it.getString("COST_ORDER_KEY")
            orderPaymentType = it.getString("PAYMENT_TYPE_KEY")
            freeCancelCount = it.getInt("FREE_CANCEL_COUNT_KEY")
            freeCancelTime = it.getString("ORDER_CANCEL_TIME")
            cancelFreeTime = shared.getInt("CANCEL_TIME_KEY", CANCEL_FREE_TIME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_cancel_order_bottom, container, false)
        // Registers a show listener before the dialog appears so the sheet opens fully expanded.
        setStateExpanded()
        initViews()
        initSharedPreferences()
        subscribeState()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListenerForOpenFreeCancelHint()
        setClickListenerForCancelButton()
        // setCancelText fills the static layout first. The timer, which exists only for
        // non-pending, non-intercity orders, can later overwrite it with the paid layout.
        setCancelText()
        checkInitTimer()
        // The safe call means pending and intercity orders start no timer.
        timerUpdateFreeCancelTime?.start()
        textCancel.text = cancelOrderText()
    }

    private fun checkInitTimer() {
        if (orderStatus != "pending" && App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_INTERCITY)
            initTime()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling here stops onFinish from touching views after the fragment is gone.
        timerUpdateFreeCancelTime?.cancel()
    }

    /**
     * Without a listener, a successful cancel only clears the finish address on the main screen.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Picks the text by minutes. For example, 0 gives "unavailable", 1 gives the one-minute text,
     * and 5 gives the n-minute text formatted with 5.
     */
    private fun cancelOrderText(): String {
        return when(cancelFreeTime) {
            0 -> {
                resources.getString(R.string.free_cancel_unavailable)
            }
            1 -> {
                resources.getString(R.string.after_one_minute_free_cancel_unavailable)
            }
            else -> { resources.getString(R.string.after_n_minute_free_cancel_unavailable, cancelFreeTime)}
        }
    }

    private fun setStateExpanded() {
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(ru.alneria.sdk.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun initViews(){
        cancelButton = rootView.findViewById(R.id.cancel_btn)
        radioButtonGroup = rootView.findViewById(R.id.radio_button_cancel)
        costTextView = rootView.findViewById(R.id.text_cost)
        costLinear = rootView.findViewById(R.id.cost_linear)

        cancelOrderTitle = rootView.findViewById(R.id.cancel_order_title)
        countFreeCancelTitle = rootView.findViewById(R.id.count_free_cancel_title)
        countFreeCancelText = rootView.findViewById(R.id.free_cancel_text)
        paymentIconType = rootView.findViewById(R.id.payment_icon_type)
        openFreeHintBtn = rootView.findViewById(R.id.open_free_hint_btn)
        textCancel = rootView.findViewById(R.id.text_cancel)
        orderCancelCard = rootView.findViewById(R.id.order_warning_card)
        cancelCountCard = rootView.findViewById(R.id.cancel_count_card)
    }

    private fun initSharedPreferences() {
        shared = requireActivity().getSharedPreferences("ROUTE_SHARED_NAME", Context.MODE_PRIVATE)
        editor = shared.edit()
    }

    private fun subscribeState() {
        // Only CancelOrderSuccess is handled, so Loading, Error and None leave the sheet
        // unchanged.
        cancelViewModel.uiState.observe(viewLifecycleOwner) { uiState->
            when(uiState){
                is CancelOrderState.CancelOrderSuccess -> {
                    // Posted to the activity-scoped view model so the main screen clears its
                    // finish address.
                    mainScreenViewModel.uiAction.postValue(MainScreenAction.ClearFinishAddress)
                    listener?.successCancelOrder(this)
                }
                else -> { }
            }
        }
    }

    private fun setOnClickListenerForOpenFreeCancelHint(){
        openFreeHintBtn.setOnClickListener { view->
            showPopupWindow(view)
        }
    }

    private fun setClickListenerForCancelButton() {
        cancelButton.setOnClickListener {
            // Maps the checked radio button to a reason code. With nothing checked, the reason is
            // null.
            val reason = when (radioButtonGroup.checkedRadioButtonId){
                R.id.button_vehicle_not_arrived -> "vehicle_not_arrived"
                R.id.button_passenger_late -> "passenger_late"
                R.id.button_too_high_price -> "too_high_price"
                R.id.button_changed_mind -> "changed_mind"
                R.id.button_too_long_wait -> "too_long_wait"
                else -> null
            }
            // Nothing is sent without an order id. The analytics event needs a reason, but the
            // cancel request is posted even with a null reason.
            orderId?.let { id->
                reason?.let {
                    YandexMetricaProfilesAndEvents().sendCancelOrder(orderStatus, reason)
                }
                cancelViewModel.uiAction.postValue(CancelOrderAction.CancelOrder(reason, id))
            }
        }
    }

    private fun setCostText() {
        // A null cost leaves the text as inflated. CARD and ORG_FUNDS wrap the cost in the
        // eta_costs string, and any other type shows it unchanged.
        orderCost?.let {
            if (orderPaymentType == "CARD" || orderPaymentType == "ORG_FUNDS")
                costTextView.text = resources.getString(R.string.eta_costs, it)
            else costTextView.text = it
        }
    }

    // True while the free cancellation deadline has not passed yet
    private fun isFreeCancellationWindowOpen(): Boolean {
        // The current time is read on every call, so two calls made moments apart can disagree
        // around the deadline.
        val cancelTime = ConverterTime.convertTimeStaringToDate(freeCancelTime ?: "")
        return Date().before(cancelTime)
    }

    private fun setCancelText() {
        // Pending orders always get the free title, with no cost row and no warning card.
        if (orderStatus == "pending") {
            populateOrderStatusPending()
            orderCancelCard.visibility = View.GONE
        }
        else{
            // Example for a non-intercity order with the window open and 2 free cancels left: the
            // cost row is hidden, the title is free, the warning card is visible and the title
            // padding is 10.
            val isVisibleOrder: Boolean = isVisibleCostOrder()
            val titleText: Int = getCancelTitleText()
            val isFreeCancelWindowOpen: Boolean = isFreeCancellationWindowOpen()
            orderCancelCard.visibility = if (isFreeCancelWindowOpen && freeCancelCount != 0) View.VISIBLE else View.GONE
            // The free-cancel counter card is hidden in intercity mode, whatever the status.
            cancelCountCard.visibility = if (App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_INTERCITY) View.GONE else View.VISIBLE
            setScreenTitle(titleText)
            setVisibilityCostLinear(isVisibleOrder)
            setCountLimitFreeCancel()
            setCostText()
            setPaymentIcon()
            setPaddingCancelOrderTitle()
        }
    }

    /**
     * In intercity mode the cost is shown for every status except "booked". Otherwise it is shown
     * unless the window is open and cancels remain, so a passed deadline or a count of 0 both show
     * it.
     */
    private fun isVisibleCostOrder(): Boolean {
        return if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_INTERCITY)
                    orderStatus != "booked"
               else isFreeCancellationWindowOpen() .let { it && freeCancelCount != 0 }.not()
    }

    /**
     * Uses the same condition as isVisibleCostOrder, so the no-free title appears exactly when the
     * cost row does. Change both together.
     */
    private fun getCancelTitleText(): Int =
        if (if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_INTERCITY) orderStatus != "booked"
            else isFreeCancellationWindowOpen() .let { it && freeCancelCount != 0 }.not()) R.string.cancel_order_no_free_title
         else R.string.cancel_order_free_title

    /**
     * Padding is 10 when the warning card condition holds, and 30 otherwise.
     */
    private fun setPaddingCancelOrderTitle() {
        cancelOrderTitle.setPadding(0, 0, 0,
            ((if (isFreeCancellationWindowOpen() && freeCancelCount != 0) PADDING_10 else PADDING_30) * resources.displayMetrics.scaledDensity).toInt())
    }

    private fun populateOrderStatusPending() {
        setScreenTitle(R.string.cancel_order_free_title)
        setVisibilityCostLinear(false)
        cancelOrderTitle.setPadding(0,0,0, (PADDING_30* resources.displayMetrics.scaledDensity).toInt())
    }

    private fun setScreenTitle(resourceId: Int) {
        cancelOrderTitle.text = resources.getString(resourceId)
    }

    private fun setVisibilityCostLinear(isVisible: Boolean) {
        costLinear.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setCountLimitFreeCancel() {
        if(!isFreeCancellationWindowOpen()){
            // Once the window has passed, a zero count shows the empty-limit title.
            // Other values show the no-time title with cancelFreeTime minutes, defaulting to "3".
            if(freeCancelCount == 0)
                countFreeCancelTitle.text = resources.getString(R.string.free_cancel_order_limit_empty)
            else
                countFreeCancelTitle.text = resources.getString(R.string.cancel_order_no_time_title,
                    cancelFreeTime ?: "3")
            // While the window is closed, the title is always red and the explanation text below
            // it is hidden.
            countFreeCancelTitle.setTextColor(resources.getColor(
                R.color.red_200, null))
            setVisibleForFreeCancelText(false)
        }
        else{
            // With the window open, a count of 0 shows the red empty-limit title. Any other count
            // shows the declined count text, coloured by getCountFreeCancelTitleColor.
            if(freeCancelCount == 0){
                countFreeCancelTitle.text = resources.getString(R.string.free_cancel_order_limit_empty)
                countFreeCancelTitle.setTextColor(resources.getColor(
                    R.color.red_200, null))
            }
            else {
                countFreeCancelTitle.text = DeclinationInQuantity
                    .declinationFreeCancelOrder(resources, freeCancelCount)
                countFreeCancelTitle.setTextColor(resources.getColor(getCountFreeCancelTitleColor(), null))
            }
            // The explanation text is shown only while free cancels remain.
            setVisibleForFreeCancelText(if (freeCancelCount == 0) false else true)
        }
    }

    private fun setVisibleForFreeCancelText(isVisible: Boolean){
        countFreeCancelText.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    private fun getCountFreeCancelTitleColor(): Int {
       // 1 gives orange, 2 or more give green, and 0 gives red.
       return when(freeCancelCount) {
           0 -> R.color.red_200
           1 -> R.color.background_orange
           else -> R.color.text_color_green
       }
   }

    private fun setPaymentIcon() {
        val resourceId = getPaymentTypeIcon()
        // A null resource clears any previous icon, so only SUBSCRIPTION and CONTRACT orders show
        // one.
        if (resourceId == null) paymentIconType.setImageDrawable(null)
        else paymentIconType.setImageDrawable(resources.getDrawable(resourceId, null))
    }

    private fun getPaymentTypeIcon(): Int? {
        return if (orderPaymentType == "SUBSCRIPTION")
            R.drawable.ic_subscription_small_colored
        else if (orderPaymentType == "CONTRACT")
            R.drawable.ic_subscription_small
        else null
    }

    // Switches the screen to the paid cancellation state when the free period ends
    private fun initTime() {
        timerUpdateFreeCancelTime = object : CountDownTimer(
            ConverterTime.convertTimeStaringToDate(freeCancelTime ?: "").time - Date().time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                setTimeOutFreeCancel()
            }
        }
    }

    /**
     * Applies the paid layout: cost row shown, warning card hidden, padding 30.
     * setCountLimitFreeCancel re-checks the window against the current time.
     */
    private fun setTimeOutFreeCancel() {
        setScreenTitle(R.string.cancel_order_no_free_title)
        setCostText()
        setPaymentIcon()
        setVisibilityCostLinear(true)
        orderCancelCard.visibility = View.GONE
        setCountLimitFreeCancel()
        cancelOrderTitle.setPadding(0,0,0, (PADDING_30* resources.displayMetrics.scaledDensity).toInt())
    }

    private fun showPopupWindow(view: View) {
        val popupWindow = PopupWindow(requireActivity())
        val popupView: View = layoutInflater.inflate(R.layout.popup_center_tips, null)

        popupWindow.contentView = popupView

        popupWindow.elevation = 20F
        popupWindow.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        popupWindow.width = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAsDropDown(view)
    }

    /**
     * The callback receives this fragment instance when the cancel succeeds.
     */
    fun interface Listener {
        fun successCancelOrder(
            cancelOrderBottomFragment: CancelOrderBottomFragment,
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            orderId: String, cancelTime: String, orderStatus: String, cost: String, paymentType: String?, freeCancelCount: Int
        ): CancelOrderBottomFragment {
            return CancelOrderBottomFragment().apply {
                arguments = Bundle().apply {
                    putString("ORDER_ID", orderId)
                    putString("ORDER_STATUS", orderStatus)
                    putString("ORDER_CANCEL_TIME", cancelTime)
                    putString("COST_ORDER_KEY", cost)
                    putString("PAYMENT_TYPE_KEY", paymentType)
                    putInt("FREE_CANCEL_COUNT_KEY", freeCancelCount)
                }
            }
        }
    }
}
