/*
 * Shows one pre-booked order in a dialog and lets the user cancel it. onViewCreated passes the
 * order id from the arguments to PreBookingViewModel, starts the payment-method load, and
 * subscribes to both the order LiveData and the payment-method LiveData. Each order emission fills
 * the title, route, payment card, passenger count and tariff. Each payment-method update stores
 * the list and redraws only the payment card, which is resolved against that list by payment type,
 * with placeholders when nothing matches. A null order, posted after a successful cancel,
 * refreshes the main screen state and closes the dialog.
 */
package com.quatedor.mt.client.ui.prebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentPrebookingScreenBinding
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.CONFIRM_CANCEL_PREBOOKING
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.ConvertPaymentMethod
import com.quatedor.mt.client.util.DateUtils
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.TariffCategory
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * newInstance and onViewCreated write the same key as a string literal, so all three must stay
 * equal or the id is lost.
 */
private const val PREBOOKING_ORDER_ID_KEY = "PREBOOKING_ORDER_ID_KEY"

@AndroidEntryPoint
class PrebookingScreenDialogFragment : Hilt_PrebookingScreenDialogFragment(R.layout.fragment_prebooking_screen) {

    private lateinit var binding: FragmentPrebookingScreenBinding
    /**
     * The order view model is scoped to this fragment, so it lives only as long as the dialog.
     * mainScreenViewModel is activity-scoped and shared with the main screen.
     */
    internal val prebookingViewModel: PreBookingViewModel by viewModels()
    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()
    /**
     * Filled asynchronously by subscribePaymentMethod, so it can still be null when the first
     * order arrives; populateCard reads it on each order emission and on each list update.
     */
    private var listPaymentMethod: List<PaymentMethodItem>? = null


    companion object {
        @JvmStatic
        fun newInstance(orderId: String): PrebookingScreenDialogFragment {
            val fragment = PrebookingScreenDialogFragment()
            val bundle = bundleOf("PREBOOKING_ORDER_ID_KEY" to orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The binding must be assigned here, because every populate method and the click listener read
     * it after onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPrebookingScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument no load job starts, so orderLiveData never emits and only the
        // payment methods are loaded.
        val orderId = arguments?.getString("PREBOOKING_ORDER_ID_KEY", null)
        if (orderId != null) {
            prebookingViewModel.startUpdateJob(orderId)
        }
        prebookingViewModel.loadPaymentsMethod()
        subscribeOrderLiveData()
        setCancelPreBookingClickListener()
        // The payment subscription can deliver its list before or after the first order. Both
        // observers call populateCard, so the card ends up drawn with whichever data is present
        // last.
        subscribePaymentMethod()
    }

    private fun subscribePaymentMethod() {
        // A coroutine is needed because getMediatorSelectedPaymentMethod suspends. It runs on Main
        // because LiveData.observe must be called on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            prebookingViewModel.getMediatorSelectedPaymentMethod().observe(viewLifecycleOwner) {
                // Stores the list and renders the card row again for the current order, if any.
                listPaymentMethod = it?.listPaymentMethods
                // If no order has arrived yet nothing is drawn here, and the order observer draws
                // the card later using the stored list.
                prebookingViewModel.orderLiveData.value?.let { order ->
                    populateCard(
                        paymentType = order.order.payType,
                        cardId = order.cardId,
                        cardPan = order.card.pan,
                        cost = order.trip.cost
                    )
                }
            }
        }
    }

    private fun subscribeOrderLiveData() {
        prebookingViewModel.orderLiveData.observe(viewLifecycleOwner) { order ->
            if (order == null) {
                mainScreenViewModel.updateUiState()
                dialog?.cancel()
            } else {
                populateTitle(
                    exactStartTime = order.order.date,
                    intervalStartTime = order.order.startTimeInterval,
                    intervalFinishTime = order.order.endTimeInterval,
                )
                populateStartAddress(
                    startCity = order.order.startCity,
                    startAddress = order.order.pickupStopName
                )
                populateFinishAddress(
                    finishCity = order.order.finishCity,
                    routeFinishAddress = order.order.deliveryStopName
                )
                populateCard(
                    paymentType = order.order.payType,
                    cardId = order.cardId,
                    cardPan = order.card.pan,
                    cost = order.trip.cost
                )
                populatePassengers(order.order.passengersCount)
                populateTariffCategory(
                    tariffCategory = order.order.category,
                    orderType = order.order.orderType
                )
            }
        }
    }

    private fun setCancelPreBookingClickListener() {
        binding.cancelOrderButton.setOnClickListener {
            // Passing false to the view model makes a successful cancel post null, and the order
            // observer above then closes this dialog.
            val confirmCancelPrebookingDialog = ConfirmBottomDialogFragment.newInstance(CONFIRM_CANCEL_PREBOOKING)
            confirmCancelPrebookingDialog.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener {
                override fun click() {
                    prebookingViewModel.onConfirmCancelPrebookingClick(false)
                    confirmCancelPrebookingDialog.dialog?.cancel()
                }
            })
            // The confirmation is shown through the activity's fragment manager rather than this
            // fragment's child manager.
            confirmCancelPrebookingDialog.show(requireActivity().supportFragmentManager, "confirm_cancel_prebooking")
        }
    }

    private fun populateTitle(exactStartTime: Calendar?, intervalStartTime: Calendar?, intervalFinishTime: Calendar?) {
        // Without an exact start date, time stays null and only the interval start and finish fill
        // the title format.
        val time = if (exactStartTime != null) {
            getLocalizedDate(exactStartTime)
        } else null
        val start = DateUtils.getLocalizedTime(intervalStartTime)
        val finish = DateUtils.getLocalizedTime(intervalFinishTime)
        binding.tvPrebookTitle.text = getString(R.string.will_pick_up_at_interval_time, time, start, finish)
    }

    private fun getLocalizedDate(exactTime: Calendar): String {
        val time = DateUtils.convertToCalendarWithZeroTime(exactTime)
        return DateUtils.getLocalizedDate(time, resources)
    }

    private fun populatePassengers(passengersCount: Int) {
        binding.passengersCountText.text = DeclinationInQuantity.declinationPassengersCount(
            resources = resources,
            count = passengersCount
        )
    }

    private fun populateStartAddress(startCity: String, startAddress: String?) {
        // With a city, both parts go through the city_and_address format. With an empty city, only
        // the address is shown, and a null address leaves the text empty.
        if (startCity.isNotEmpty()) {
            binding.routeStartOrder.text = getString(R.string.city_and_address, startCity, startAddress)
        } else {
            binding.routeStartOrder.text = startAddress
        }
    }

    private fun populateFinishAddress(finishCity: String, routeFinishAddress: String?) {
        if (finishCity.isNotEmpty()) {
            binding.routeFinishOrder.text = getString(R.string.city_and_address, finishCity, routeFinishAddress)
        } else {
            binding.routeFinishOrder.text = routeFinishAddress
        }
    }

    /**
     * Icon, tint and label all receive the same resolved method, which is null for the card case
     * while the list is missing or empty. The cost is then formatted by payment type regardless of
     * the match.
     */
    private fun populateCard(paymentType: String, cardId: String, cardPan: String, cost: String) {
        val paymentMethod = getPaymentMethod(paymentType, cardId, cardPan)
        ConvertPaymentMethod().setPaymentMethodIcon(
            imageView = binding.paymentMethodIcon,
            paymentMethod = paymentMethod,
            context = requireContext()
        )
        ConvertPaymentMethod().setPaymentMethodTint(
            linearCardPayment = binding.linearCardPayment,
            paymentMethod = paymentMethod,
            context = requireContext()
        )
        ConvertPaymentMethod().setPaymentMethodText(
            paymentMethodText = binding.paymentMethodText,
            paymentMethod = paymentMethod,
            context = requireContext()
        )
        setCostTariffCard(cost = cost, paymentType = paymentType)
    }

    /**
     * "SUBSCRIPTION" and "CONTRACT" are matched by paymentMethodType, and any other payType by
     * paymentMethodId against the order's cardId. For example, a payType of "CONTRACT" with no
     * contract item in the list yields a CorporateRate placeholder carrying the cardId.
     */
    private fun getPaymentMethod(payType: String, cardId: String, cardPan: String): PaymentMethodItem? {
        return when {
            payType == "SUBSCRIPTION" -> {
                if (!listPaymentMethod.isNullOrEmpty() && listPaymentMethod!!.isNotEmpty()) {
                    listPaymentMethod!!.firstOrNull { it.paymentMethodType == payType }
                        ?: getEmptySubscription()
                } else {
                    getEmptySubscription()
                }
            }
            payType == "CONTRACT" -> {
                if (!listPaymentMethod.isNullOrEmpty() && listPaymentMethod!!.isNotEmpty()) {
                    listPaymentMethod!!.firstOrNull { it.paymentMethodType == payType }
                        ?: getEmptyCorporateRate(cardId)
                } else {
                    getEmptyCorporateRate(cardId)
                }
            }
            else -> {
                // No card is resolved while the payment methods list is missing or empty
                if (!listPaymentMethod.isNullOrEmpty() && listPaymentMethod!!.isNotEmpty()) {
                    // A cardId with no matching entry in a non-empty list falls back to a card
                    // built from the order's own id and PAN.
                    listPaymentMethod!!.firstOrNull { it.paymentMethodId == cardId }
                        ?: getEmptyCard(cardId, cardPan)
                } else {
                    null
                }
            }
        }
    }

    private fun getEmptyCard(cardId: String, cardPan: String): PaymentMethodItem {
        // Both boolean flags are false, so the placeholder card is built unselected from the
        // order's data alone.
        return Card(cardId, cardPan, false, false)
    }

    /**
     * Placeholder shown while no matching subscription is loaded; unselected, with zero trips.
     */
    private fun getEmptySubscription(): PaymentMethodItem {
        return Subscription(
            totalFinishedAt = "",
            totalTripsCount = 0,
            isSelect = false,
            maxPassengers = 0
        )
    }

    /**
     * Keeps the order's cardId as tariffId (its paymentMethodId) so the placeholder still carries the order's
     * identifier.
     */
    private fun getEmptyCorporateRate(cardId: String): PaymentMethodItem {
        return CorporateRate(
            tariffId = cardId,
            name = "",
            cost = 0.0,
            maxPassengers = 0,
            tripsPerDay = 0,
            isAvailable = false,
            remainingTrips = 0,
            msgUnavailableTariff = "",
            balance = "0.0",
            isSelect = false
        )
    }

    private fun populateTariffCategory(tariffCategory: TariffCategory, orderType: String?) {
        // The tariff block is made visible on every order emission, so it stays hidden until the
        // first order arrives.
        setVisibleTariffCard()
        setIconTariffCard(tariffCategory, orderType)
        setTextTariffCard(tariffCategory, orderType)
    }

    private fun setVisibleTariffCard() {
        binding.llTariff.visibility = View.VISIBLE
    }

    private fun setIconTariffCard(tariffCategory: TariffCategory, orderType: String?) {
        // An orderType of "common" overrides the category for the icon. Any category other than
        // comfort or business leaves the icon as it was.
        if (orderType == "common") {
            binding.ivTariffIcon.setImageResource(R.drawable.ic_jac)
        } else {
            when (tariffCategory) {
                TariffCategory.TARIFF_COMFORT -> {
                    binding.ivTariffIcon.setImageResource(R.drawable.ic_largus)
                }
                TariffCategory.TARIFF_BUSINESS -> {
                    binding.ivTariffIcon.setImageResource(R.drawable.ic_largus)
                }
                else -> {}
            }
        }
    }

    private fun setTextTariffCard(tariffCategory: TariffCategory, orderType: String?) {
        // The same "common" override applies to the name, and any other category leaves the
        // previous text unchanged.
        if (orderType == "common") {
            binding.tvTariffName.text = getString(R.string.chelnok_name)
        } else {
            when (tariffCategory) {
                TariffCategory.TARIFF_COMFORT -> {
                    binding.tvTariffName.text = getString(R.string.tariff_comfort)
                }
                TariffCategory.TARIFF_BUSINESS -> {
                    binding.tvTariffName.text = getString(R.string.tariff_business)
                }
                else -> {}
            }
        }
    }

    private fun setCostTariffCard(cost: String, paymentType: String) {
        // Cost formatting depends on the payment type, and ConvertPaymentMethod handles it, not
        // this fragment.
        ConvertPaymentMethod().setCostByPaymentType(
            resources = resources,
            paymentType = paymentType,
            tvCost = binding.tvComfortCost,
            cost = cost,
        )
    }
}
