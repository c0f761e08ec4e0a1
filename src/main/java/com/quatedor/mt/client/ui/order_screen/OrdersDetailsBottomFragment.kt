/*
 * Shows the details of a finished or cancelled order in a bottom sheet. newInstance packs the
 * order values into the arguments Bundle under string keys, and onCreate reads them back into
 * nullable fields, so the keys in both places must match. onCreateView inflates the binding and
 * hides the controls for active orders. onViewCreated then calls setData, which fills each view
 * from the fields. The FAQ button does not open the link itself: it posts an action to the
 * activity-scoped MainScreenViewModel.
 */
package com.quatedor.mt.client.ui.order_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentOrderScreenBinding
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.ConverterTime

class OrdersDetailsBottomFragment : BottomSheetDialogFragment (R.layout.fragment_order_screen) {

    /**
     * Every field stays null until onCreate reads the arguments, and stays null if no arguments
     * were set. The setters then fall back to an empty string or 0L, or leave the view as the
     * layout defines it.
     */
    private var vehicleLabel: String? = null
    private var orderStatus: String? = null
    private var cost: String? = null
    private var cancelledTime: String? = null
    private var orderTime: String? = null
    private var driveTime: Long? = null
    private var startStopName: String? = null
    private var finishStopName: String? = null
    private var cardPan: String? = null
    private var payType: String? = null
    private var startCity: String? = null
    private var finishCity: String? = null
    private var orderType: String? = null
    private var tariffCategory: String? = null

    /**
     * activityViewModels returns the instance owned by the host activity, so an action posted here
     * reaches observers outside this sheet.
     */
    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; any setter that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOrderScreenBinding

    companion object {

        @JvmStatic
        fun newInstance(
            vehicleLabel: String,
            orderStatus: String,
            cost: String,
            cancelledTime: String,
            orderTime: String,
            driveTime: Long,
            startName: String,
            finishName: String,
            cardId: String,
            payType: String,
            startCity: String,
            finishCity: String,
            orderType: String,
            category: String
        ): OrdersDetailsBottomFragment {
            // Values go into arguments rather than straight into fields because the Bundle is kept
            // when the fragment is recreated, and onCreate restores the fields from it.
            return OrdersDetailsBottomFragment().apply {
                arguments = Bundle().apply {
                    putString("VEHICLE_LABEL", vehicleLabel)
                    putString("ORDER_STATUS", orderStatus)
                    putString("COST", cost)
                    putString("CANCELLED_TIME", cancelledTime)
                    putString("ORDER_TIME", orderTime)
                    putLong("DRIVE_TIME", driveTime)
                    putString("START_STOP_NAME", startName)
                    putString("FINISH_STOP_NAME", finishName)
                    putString("PAYMENT_CARD_ID", cardId)
                    putString("ARG_PAYMENT_TYPE", payType)
                    putString("ARG_START_CITY", startCity)
                    putString("ARG_FINISH_CITY", finishCity)
                    putString("ARG_ORDER_TYPE", orderType)
                    putString("ARG_TARIFF_CATEGORY", category)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each creation, including recreation after a configuration change, because the
        // arguments Bundle is kept.
        arguments?.let {
            vehicleLabel = it.getString("VEHICLE_LABEL")
            orderStatus = it.getString("ORDER_STATUS")
            cost = it.getString("COST")
            cancelledTime = it.getString("CANCELLED_TIME")
            orderTime = it.getString("ORDER_TIME")
            // getLong returns 0L when the key is missing, so driveTime is never null after this
            // line.
            driveTime = it.getLong("DRIVE_TIME")
            startStopName = it.getString("START_STOP_NAME")
            finishStopName = it.getString("FINISH_STOP_NAME")
            cardPan = it.getString("PAYMENT_CARD_ID")
            payType = it.getString("ARG_PAYMENT_TYPE")
            startCity = it.getString("ARG_START_CITY")
            finishCity = it.getString("ARG_FINISH_CITY")
            orderType = it.getString("ARG_ORDER_TYPE")
            tariffCategory = it.getString("ARG_TARIFF_CATEGORY")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog adds the returned root itself.
        binding = FragmentOrderScreenBinding.inflate(inflater, container, false)

        // Both calls only change visibility, so they can run before the data fields are bound.
        initViews()
        hideCancelOrder()

        return binding.root
    }

    private fun setTimeOrder() {
        // A null orderTime is passed to ConverterTime as an empty string.
        binding.arrivalTimeText.text =
            requireContext().resources.getString(R.string.trip) +
                    " ${ConverterTime.formatDateTimeHHMM(orderTime ?: "")}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists, because every setter writes through binding and most
        // need requireContext.
        setData()
    }

    private fun initViews(){
        binding.orderStatusLinear.visibility = View.VISIBLE
        binding.orderWarningButton.visibility = View.GONE
    }

    private fun setData(){
        setOrderStatus()
        setStartAndFinishOrder()
        setCostRoute()
        setPaymentMethodIcon()
        setPaymentMethodText()
        setTravelTimeText()
        setVisiblePaymentType()
        setTariffType()
        setTimeOrder()
        setCarNumber()
        setClickListenerOrderFaqButton()
    }
    private fun setTariffType() {
        // The tariff card shows only for intercity orders. A category other than BUSINESS or
        // STANDARD leaves the icon and name as the layout sets them, and STANDARD shows the
        // comfort tariff name.
        binding.cardTariff.visibility = if (orderType == "intercity") View.VISIBLE else View.GONE
        when (tariffCategory) {
            "BUSINESS" -> {
                binding.ivTariffIcon.setImageResource(R.drawable.ic_largus)
                binding.tvTariffName.text = getString(R.string.tariff_business)
            }
            "STANDARD"  -> {
                binding.ivTariffIcon.setImageResource(R.drawable.ic_largus)
                binding.tvTariffName.text = getString(R.string.tariff_comfort)
            }
        }
    }
    private fun setCarNumber() {
        // Prefixes the label with the number sign, so "A123" is shown as "№A123".
        binding.carNumber.text = ("№$vehicleLabel")
    }

    private fun setTravelTimeText(){
        binding.travelTimeText.visibility = View.VISIBLE
        // A cancelled order shows the cancellation time. Any other status shows the trip duration,
        // computed from driveTime by ConverterTime.travelTime, with 0L used when driveTime is
        // null.
        if (orderStatus == "cancelled"){
                binding.travelTimeText.text =
                    requireContext().resources.getString(R.string.orders_canceled_text)+ " в: ${
                    ConverterTime.formatDateTimeHHMM(
                        cancelledTime ?: ""
                    )
                }"
        } else {
            binding.travelTimeText.text =
                requireContext().resources.getString(R.string.travel_time)+ " ${ConverterTime.travelTime(driveTime ?: 0L)}"
        }
    }

    private fun setOrderStatus(){
        // Only "cancelled" is checked, so any other status, unknown ones included, is shown as
        // completed.
        if (orderStatus == "cancelled") {
            binding.textStatusOrder.text = requireContext().resources.getString(R.string.orders_canceled_text)
        } else {
            binding.textStatusOrder.text = requireContext().resources.getString(R.string.orders_completed_text)
        }
        binding.textStatusOrder.visibility = View.VISIBLE
    }

    private fun hideCancelOrder(){
        binding.cancelOrderLinear.visibility = View.GONE
    }

    private fun setStartAndFinishOrder() {
        // The "common" branch and the fallback branch do the same thing. Only "intercity" combines
        // city and stop through a two-argument string resource.
        when (orderType) {
            "common" -> {
                binding.routeStartOrder.text = startStopName
                binding.routeFinishOrder.text = finishStopName
            }
            "intercity" -> {
                binding.routeStartOrder.text = getString(R.string.city_and_address, startCity, startStopName)
                binding.routeFinishOrder.text = getString(R.string.city_and_address, finishCity, finishStopName)
            }
            else -> {
                binding.routeStartOrder.text = startStopName
                binding.routeFinishOrder.text = finishStopName
            }
        }
    }

    private fun setCostRoute(){
        // A subscription price is shown as it is, followed by a subscription icon and 5 dp of
        // padding converted to pixels (at density 2.0 that is 10 px). Other pay types append the
        // ruble sign.
        if (payType == "SUBSCRIPTION") {
            binding.priceText.text = cost
                binding.priceText.setCompoundDrawablesWithIntrinsicBounds(
                    null,null,requireContext().resources.getDrawable(R.drawable.ic_subscription_small_colored,null),null
                )
            binding.priceText.compoundDrawablePadding = (5 * requireContext().resources.displayMetrics.density).toInt()
        } else {
            binding.priceText.text = "$cost ₽"
            // Padding and drawables are reset explicitly so that the view never keeps the
            // subscription icon when the pay type is not SUBSCRIPTION.
            binding.priceText.compoundDrawablePadding = 0
            binding.priceText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }
    }

    private fun setVisiblePaymentType(){
        // SUBSCRIPTION shows both the corporate tariff row and the cost card, ON_PLACE and CARD
        // show only the cost card, and CONTRACT shows only the corporate row. Unknown pay types
        // leave the layout defaults.
        when (payType) {
            "SUBSCRIPTION" -> {
                binding.corpTariff.visibility = View.VISIBLE
                binding.costCard.visibility = View.VISIBLE
                binding.corpTariffText.text =requireContext().resources.getText(R.string.subscription)
            }
            "ON_PLACE" -> {
                binding.corpTariff.visibility = View.GONE
                binding.costCard.visibility = View.VISIBLE
            }
            "CARD" -> {
                binding.corpTariff.visibility = View.GONE
                binding.costCard.visibility = View.VISIBLE
            }
            "CONTRACT" -> {
                binding.corpTariff.visibility = View.VISIBLE
                binding.costCard.visibility = View.GONE
                binding.corpTariffText.text = requireContext().resources.getText(R.string.corporate_rate_text)
            }
        }
    }

    private fun setPaymentMethodText(){
        // A null cardPan leaves the text as the layout sets it, and an empty one clears it.
        if (cardPan != null){
            if (cardPan!!.isNotEmpty()) {
                binding.paymentMethodText.visibility = View.VISIBLE
                // Shows an asterisk and the last four characters, so "4111111111111111" becomes
                // "*1111".
                binding.paymentMethodText.text =  "*" + cardPan?.subSequence(
                    cardPan!!.length - 4,
                    cardPan!!.length
                )
            } else {
                binding.paymentMethodText.text = ""
            }
        }
    }

    private fun setClickListenerOrderFaqButton(){
        binding.orderFaqButton.setOnClickListener {
            // The URL is read from the host activity at click time, not when the sheet is built.
            // The cast throws ClassCastException if the sheet is hosted by any other activity.
            val faqInfoUrl = (requireActivity() as MainActivity).faqInfoUrl ?: ""
            // When the URL is null or empty, the click does nothing.
            if (faqInfoUrl.isNotEmpty()) {
                // postValue hands the value to the main thread later, so observers see it after
                // this listener returns.
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.OpenLinkInCustomTabs(faqInfoUrl)
                )
            }
        }
    }

    private fun setPaymentMethodIcon(){
        if (cardPan != null){
            if (cardPan!!.isNotEmpty()) {
               binding.paymentMethodIcon.visibility = View.VISIBLE
                // Card brand is picked by the first digit of the card number
                val firstSymbol = cardPan?.first().toString()
                // A first digit of "2" selects the Mir icon and "5" the Mastercard icon. Any other
                // first character falls back to the Visa icon, so "4111…" and "9…" both show Visa.
                if (firstSymbol == "2") {
                    binding.paymentMethodIcon.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_pm_mir,null))
                } else if(firstSymbol == "5") {
                    binding.paymentMethodIcon.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_pm_master,null))
                } else {
                    binding.paymentMethodIcon.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_pm_visa,null))
                }
            }
        }
    }

}
