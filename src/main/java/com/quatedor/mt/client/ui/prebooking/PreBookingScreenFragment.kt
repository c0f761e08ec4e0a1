/*
 * Shows the details of one pre-booked trip and lets the passenger cancel it. onViewCreated
 * registers the fragment with the activity-scoped main screen view model, starts the order update
 * job for the id passed in the arguments, loads payment methods and subscribes to the order and
 * payment method LiveData. Each order update fills the title, route, passengers, tariff card and
 * payment row. Each payment list update redraws only the payment row, because a card can be
 * resolved only once both the order and the list are present. Cancelling goes through a confirm
 * bottom sheet, whose confirmation clears shared passenger and address state before the prebooking
 * view model is told.
 */
package com.quatedor.mt.client.ui.prebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentPrebookingScreenBinding
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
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
 * Passes the layout id to the Hilt-generated base, but onCreateView inflates the view binding
 * itself and returns its root as the fragment's view.
 */
@AndroidEntryPoint
class PreBookingScreenFragment :
    Hilt_PreBookingScreenFragment(R.layout.fragment_prebooking_screen) {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPrebookingScreenBinding

    /**
     * Scoped to the activity, so its state is shared with other screens and outlives this
     * fragment.
     */
    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()
    private val prebookingViewModel: PreBookingViewModel by viewModels()

    /**
     * Stays null until the first payment emission; until then getPaymentMethod resolves nothing
     * and the payment row is drawn with a null method.
     */
    private var listPaymentMethod: List<PaymentMethodItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrebookingScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in a coroutine on the main thread that is tied to the fragment's lifecycle, so it
        // is dropped if the fragment is destroyed before it runs.
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.setCurrentFragment(this@PreBookingScreenFragment)
        }
        mainScreenViewModel.updateUiState()
        // With no id in the arguments no update job starts, and the screen shows only what
        // orderLiveData already holds.
        arguments?.getString(PREBOOKING_ORDER_ID_KEY, null)?.let { orderId ->
            prebookingViewModel.startUpdateJob(orderId)
        }
        prebookingViewModel.loadPaymentsMethod()
        subscribeOrderLiveData()
        setCancelPreBookingClickListener()
        subscribePaymentMethod()
    }

    private fun subscribePaymentMethod() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The observer is bound to the view lifecycle, so it is removed when the view is
            // destroyed, even though it is registered from a coroutine.
            prebookingViewModel.getMediatorSelectedPaymentMethod().observe(viewLifecycleOwner) {
                // Stores the list and renders the card row again for the current order, if any.
                listPaymentMethod = it?.listPaymentMethods
                prebookingViewModel.orderLiveData.value?.let { order ->
                    populateCard(order.order.payType, order.cardId, order.trip.cost)
                }
            }
        }
    }

    private fun subscribeOrderLiveData() {
        // A null order is ignored, and the views keep whatever they last showed.
        prebookingViewModel.orderLiveData.observe(viewLifecycleOwner) { order ->
            if (order == null) return@observe
            populateTitle(
                order.order.date,
                order.order.startTimeInterval,
                order.order.endTimeInterval
            )
            populateStartAddress(
                order.order.startCity,
                order.order.pickupStopName
            )
            populateFinishAddress(
                order.order.finishCity,
                order.order.deliveryStopName
            )
            populateCard(
                order.order.payType, order.cardId, order.trip.cost
            )
            populatePassengers(order.order.passengersCount)
            populateTariffCategory(order.order.category, order.order.orderType)
        }
    }

    private fun setCancelPreBookingClickListener() {
        binding.cancelOrderButton.setOnClickListener {
            val fragment = ConfirmBottomDialogFragment.newInstance(30)
            fragment.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener {
                    override fun click() {
                        mainScreenViewModel.resetPassengers()
                        mainScreenViewModel.clearAddresses()
                        prebookingViewModel.onConfirmCancelPrebookingClick(true)
                        // Closes the sheet only after the shared state has been reset and the
                        // cancel request has been passed on.
                        fragment.dialog?.cancel()
                    }
                }
            )
            // Shown through the activity's fragment manager under a fixed tag.
            fragment.show(requireActivity().supportFragmentManager, CONFIRM_CANCEL_PREBOOKING)
        }
    }

    private fun populateTitle(date: Calendar?, startTimeInterval: Calendar?, endTimeInterval: Calendar?) {
        // The date is normalised to zero time by the extension below before it is formatted; the
        // two interval ends are formatted as times only.
        val labelWillPickUpTimeInterval = date?.getLocalizedDate()
        val startTimeIntervalFormat = DateUtils.getLocalizedTime(startTimeInterval)
        val endTimeIntervalFormat = DateUtils.getLocalizedTime(endTimeInterval)

        binding.tvPrebookTitle.text = getString(
            R.string.will_pick_up_at_interval_time,
            labelWillPickUpTimeInterval,
            startTimeIntervalFormat,
            endTimeIntervalFormat
        )
    }

    /**
     * Uses the fragment's resources, so it may only be called while the fragment is attached.
     */
    private fun Calendar.getLocalizedDate(): String {
        val exactCalendar = DateUtils.convertToCalendarWithZeroTime(this)
        return DateUtils.getLocalizedDate(exactCalendar, resources)
    }

    private fun populatePassengers(passengersCount: Int) {
        binding.passengersCountText.text =
            DeclinationInQuantity.declinationPassengersCount(resources, passengersCount)
    }

    private fun populateStartAddress(startCity: String, startAddress: String?) {
        // With startCity "A" and address "B", both go into the city_and_address string; with an
        // empty city, only "B" is shown.
        if (startCity.isNotEmpty()) {
            binding.routeStartOrder.text =
                getString(R.string.city_and_address, startCity, startAddress)
        } else {
            binding.routeStartOrder.text = startAddress
        }
    }

    private fun populateFinishAddress(finishCity: String, finishAddress: String?) {
        // Same rule as the start address: an empty city shows the stop name on its own.
        if (finishCity.isNotEmpty()) {
            binding.routeFinishOrder.text =
                getString(R.string.city_and_address, finishCity, finishAddress)
        } else {
            binding.routeFinishOrder.text = finishAddress
        }
    }

    private fun populateCard(payType: String?, cardId: String?, cost: String) {
        // Returns null while listPaymentMethod has not yet been filled by the payment observer;
        // the card is redrawn once the list arrives.
        val payment = getPaymentMethod(payType, cardId)
        // Icon, tint and text are all derived from the same resolved method, which may be null.
        ConvertPaymentMethod().setPaymentMethodIcon(binding.paymentMethodIcon, payment, requireContext())
        ConvertPaymentMethod().setPaymentMethodTint(binding.linearCardPayment, payment, requireContext())
        ConvertPaymentMethod().setPaymentMethodText(binding.paymentMethodText, payment, requireContext())
        setCostTariffCard(cost, payment)
    }

    // Contract and subscription payments match by type, cards match by id
    private fun getPaymentMethod(payType: String?, cardId: String?): PaymentMethodItem? {
        return when (payType) {
            CORPORATE_PAY_TYPE -> listPaymentMethod?.firstOrNull { it.paymentMethodType == CORPORATE_PAY_TYPE }
            SUBSCRIPTION_PAY_TYPE -> listPaymentMethod?.firstOrNull { it.paymentMethodType == SUBSCRIPTION_PAY_TYPE }
            else -> listPaymentMethod?.firstOrNull { it.paymentMethodId == cardId }
        }
    }

    private fun populateTariffCategory(category: TariffCategory?, orderType: String?) {
        // The card is made visible on every order update, even when neither the order type nor the
        // category matches below.
        setVisibleTariffCard()
        setIconTariffCard(category, orderType)
        setTextTariffCard(category, orderType)
    }

    private fun setVisibleTariffCard() {
        binding.cardTariff.visibility = View.VISIBLE
    }

    private fun setIconTariffCard(category: TariffCategory?, orderType: String?) {
        // The "common" order type wins over the category. Comfort and business share one icon, and
        // any other category leaves the previous icon in place.
        if (orderType == "common") binding.ivTariffIcon.setImageResource(R.drawable.ic_jac)
        else when (category) {
            TariffCategory.TARIFF_COMFORT -> binding.ivTariffIcon.setImageResource(R.drawable.ic_largus)
            TariffCategory.TARIFF_BUSINESS -> binding.ivTariffIcon.setImageResource(R.drawable.ic_largus)
            else -> {}
        }
    }

    private fun setTextTariffCard(category: TariffCategory?, orderType: String?) {
        // Follows the same precedence as the icon, so the name and the icon always come from the
        // same branch.
        if (orderType == "common") binding.tvTariffName.text = getString(R.string.chelnok_name)
        else when (category) {
            TariffCategory.TARIFF_COMFORT -> binding.tvTariffName.text = getString(R.string.tariff_comfort)
            TariffCategory.TARIFF_BUSINESS -> binding.tvTariffName.text = getString(R.string.tariff_business)
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the activity-scoped passenger count to 1 when this fragment goes away. postValue
        // applies the change asynchronously on the main thread.
        mainScreenViewModel.passengersCountLiveData.postValue(1)
    }

    private fun setCostTariffCard(cost: String, paymentMethod: PaymentMethodItem?) {
        // The cost is hidden only for a CorporateRate; it stays visible when no method has been
        // resolved yet.
        binding.tvComfortCost.visibility =
            if (paymentMethod is CorporateRate) View.GONE
            else View.VISIBLE
        ConvertPaymentMethod().setCostByPaymentMethodItem(resources, paymentMethod, binding.tvComfortCost, cost)
    }

    companion object {
        private const val PREBOOKING_ORDER_ID_KEY = "PREBOOKING_ORDER_ID_KEY"
        private const val CONFIRM_CANCEL_PREBOOKING = "confirm_cancel_prebooking"
        private const val SUBSCRIPTION_PAY_TYPE = "SUBSCRIPTION"
        private const val CORPORATE_PAY_TYPE = "CONTRACT"

        /**
         * Stores the order id under the key that onViewCreated reads to start the update job.
         */
        @JvmStatic
        fun newInstance(orderId: String) =
            PreBookingScreenFragment().apply {
                arguments = Bundle().apply {
                    putString(PREBOOKING_ORDER_ID_KEY, orderId)
                }
            }
    }
}

/**
 * A file-level constant with the same value as the companion constant, so whichever of the two is
 * resolved, it names the same argument key.
 */
private const val PREBOOKING_ORDER_ID_KEY = "PREBOOKING_ORDER_ID_KEY"
