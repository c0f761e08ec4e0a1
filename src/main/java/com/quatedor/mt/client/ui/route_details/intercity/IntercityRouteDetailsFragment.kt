/*
 * Shows the details of an intercity trip between the start and finish addresses held in the
 * activity-scoped MainScreenViewModel, where the user picks a tariff category, a passenger count
 * and a payment card before asking to choose a date and time. Tariffs come from
 * IntercityRouteDetailsViewModel, and each emission refills listTariff, which then decides which
 * tariff cards are shown and which LoadEta actions are posted. Cost results come back through
 * uiState into renderState, and a comfort result always leads on to loadEtaBusiness. The
 * date-and-time button is enabled only while a card payment method is selected, nothing is loading
 * and at least one tariff cost is known, and several observers re-check this.
 */
package com.quatedor.mt.client.ui.route_details.intercity

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentRouteDetailsIntercityBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.Tariff
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.route_details.passengers.PassengersBottomFragment
import com.quatedor.mt.client.ui.route_details.passengers.PassengersCountListener
import com.quatedor.mt.client.util.ConvertPaymentMethod
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.TariffCategory
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt-injected fragment whose layout is inflated by hand in onCreateView through view binding.
 * Create it through newInstance so it gets an empty arguments Bundle.
 */
@AndroidEntryPoint
class IntercityRouteDetailsFragment :
    Hilt_IntercityRouteDetailsFragment(R.layout.fragment_route_details_intercity) {
    /**
     * Scoped to this fragment. It owns the tariffs, payment methods, loading flag, the cached
     * costComfort and costBusiness strings, and the uiAction channel that this screen posts to.
     */
    private val intercityRouteDetailsViewModel: IntercityRouteDetailsViewModel by viewModels()

    /**
     * Shared with the host activity. It holds the addresses, the passenger counts and the selected
     * tariffCategory, so these values outlive this fragment.
     */
    internal val mainScreenViewModel: MainScreenViewModel by activityViewModels()

    /**
     * Assigned in onCreateView. Every view access below assumes that call has already happened.
     */
    private lateinit var binding: FragmentRouteDetailsIntercityBinding

    /**
     * Starts empty and is replaced whole each time a non-null tariff list arrives. Entries may be
     * null, which is why every lookup uses it?.tariffCategory. Lookups use firstOrNull, so when
     * two tariffs share a category the earlier one wins.
     */
    private var listTariff = listOf<Tariff?>()

    private lateinit var shared: SharedPreferences

    private lateinit var editor: SharedPreferences.Editor

    private val yandexMetricaProfilesAndEvents = YandexMetricaProfilesAndEvents()

    /**
     * Cached each time payment methods are emitted and sent with every LoadEta. It stays null
     * until the first emission, so an ETA request made before that carries no payment method.
     */
    private var lastPaymentMethod: PaymentMethodItem? = null

    /**
     * Starts at 1. It is kept in step by the passengersCountLiveData observer and by the passenger
     * sheet listener, and is read by the date-and-time click and by loadEtaComfort.
     */
    internal var passengerCount = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentRouteDetailsIntercityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with mainScreenViewModel as the current screen, using a
        // coroutine on the main dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.setCurrentFragment(this@IntercityRouteDetailsFragment)
        }

        initSharedPreferences()

        // The state observer is registered before subscribeTariffs, which may post the first
        // LoadEta. Cost results that arrive afterwards therefore already have a receiver.
        intercityRouteDetailsViewModel.uiState.observe(viewLifecycleOwner) { renderState(it) }
        subscribeFinishAddress()
        subscribeStartAddress()
        setClickListenerForPaymentMethodCard()
        setClickListenerForCountPassenger()
        setClickListenerForSelectDateAndTime()
        subscribeCountPassenger()
        subscribePaymentMethod()
        subscribeIsLoading()
        setClickListenerForTariffComfort()
        setClickListenerForTariffBusiness()
        // Paints the tariff cards for whatever category mainScreenViewModel already holds, before
        // the user taps anything.
        toggleSelectedTariffLevel()
        subscribeTariffs()
        sendCoordinatesYandexMetric()
        // Forwards each route chosen in this screen to the shared MainScreenViewModel.
        intercityRouteDetailsViewModel.selectedRoute.observe(viewLifecycleOwner) {
            mainScreenViewModel.selectNewRoute(it)
        }
    }

    private fun setClickListenerForTariffComfort() {
        binding.llTariffSwitcher.cardComfort.setOnClickListener {
            // Only the shared tariffCategory changes here. No new ETA is requested, because both
            // costs are loaded independently of the selection.
            mainScreenViewModel.tariffCategory = TariffCategory.TARIFF_COMFORT
            toggleSelectedTariffLevel()
        }
    }

    private fun setClickListenerForTariffBusiness() {
        binding.llTariffSwitcher.cardBusiness.setOnClickListener {
            mainScreenViewModel.tariffCategory = TariffCategory.TARIFF_BUSINESS
            toggleSelectedTariffLevel()
        }
    }

    private fun setClickListenerForSelectDateAndTime() {
        binding.selectDateAndTimeButton.setOnClickListener {
            val tariffLevel: TariffCategory = mainScreenViewModel.tariffCategory
            // Takes a snapshot of the field at click time. The tariff passed on is the first of
            // the chosen category, or null if none exists, and the list size goes along with it.
            val passengerCount = passengerCount

            intercityRouteDetailsViewModel.onSelectDateAndTimeClick(
                passengerCount, tariffLevel,
                listTariff.firstOrNull { it?.tariffCategory == tariffLevel },
                listTariff.size
            )
        }
    }

    private fun subscribeCountPassenger() {
        // The text and the field are set together, so a total posted from the passenger sheet also
        // reaches passengerCount once LiveData delivers it.
        mainScreenViewModel.passengersCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.passengersCountText.text =
                DeclinationInQuantity.declinationPassengersCount(resources, count)
            passengerCount = count
        }
    }

    private fun subscribeFinishAddress() {
        // Reads the current value once when the view is created. Later address changes do not
        // update this text. The zone name comes from App.instance, and any null in that chain is
        // passed to getString as is.
        val finish = mainScreenViewModel.finishAddress.value
        if (finish != null) {
            binding.routeFinishOrder.text =
                getString(
                    R.string.city_and_address,
                    App.instance?.appModeWrapper?.finishZone?.name,
                    finish.address
                )
        }
    }

    private fun subscribeStartAddress() {
        // Mirrors subscribeFinishAddress for the start address and start zone, reading the value
        // once.
        val start = mainScreenViewModel.startAddress.value
        if (start != null) {
            binding.routeStartOrder.text =
                getString(
                    R.string.city_and_address,
                    App.instance?.appModeWrapper?.startZone?.name,
                    start.address
                )
        }
    }

    private fun subscribePaymentMethod() {
        lifecycleScope.launch(Dispatchers.Main) {
            // On each payment-method emission, caches the selected card, renders it and re-checks
            // the button. When no selected CARD entry exists, null is cached and rendered.
            intercityRouteDetailsViewModel.allLiveDataPaymentMethods.observe(viewLifecycleOwner) {
                lastPaymentMethod = getSelectedPaymentCard()
                populateSelectedPaymentMethod(getSelectedPaymentCard())
                toggleSelectDateOrTimeButtonState()
            }
        }
    }

    private fun subscribeTariffs() {
        lifecycleScope.launch(Dispatchers.Main) {
            intercityRouteDetailsViewModel.defaultTariffMethodLiveData
                .observe(viewLifecycleOwner) { tariffs: List<Tariff?>? ->
                    if (tariffs != null) {
                        listTariff = tariffs
                        populateTariffCard()
                        loadEtaComfort(passengerCount)
                        populateTariffCardIcon()
                    }
                }
        }
    }

    private fun populateTariffCard() {
        // With two or more tariffs the switcher is shown and each category card appears only if
        // such a tariff exists. With one tariff or none, the single cardTariff is shown instead.
        // For example, a list of comfort and business shows both switcher cards, while a list of
        // comfort only shows cardTariff.
        if (listTariff.size > 1) {
            binding.llTariffSwitcher.root.visibility = View.VISIBLE
            // Если данный бизнес тариф не найден в общем списке, то не показываем, иначе показываем
            val isBusiness: Boolean =
                listTariff.firstOrNull { it?.tariffCategory == TariffCategory.TARIFF_BUSINESS } != null

            val isComfort: Boolean =
                listTariff.firstOrNull { it?.tariffCategory == TariffCategory.TARIFF_COMFORT } != null

            binding.llTariffSwitcher.cardBusiness.visibility =
                if (isBusiness) View.VISIBLE else View.GONE
            binding.llTariffSwitcher.cardComfort.visibility =
                if (isComfort) View.VISIBLE else View.GONE
        } else {
            binding.cardTariff.visibility = View.VISIBLE
        }
    }

    /**
     * A fresh ConvertPaymentMethod sets the text, icon and tint. A null method is passed straight
     * through, and its rendering is left to the converter.
     */
    private fun populateSelectedPaymentMethod(paymentMethod: PaymentMethodItem?): ConvertPaymentMethod {
        val converter = ConvertPaymentMethod()
        converter.setPaymentMethodText(binding.paymentMethodText, paymentMethod, requireContext())
        converter.setPaymentMethodIcon(binding.paymentMethodIcon, paymentMethod, requireContext())
        converter.setPaymentMethodTint(binding.linearCardPayment, paymentMethod, requireContext())
        return converter
    }

    private fun subscribeIsLoading() {
        // Each change of the loading flag re-checks the button, copies the flag into
        // mainScreenViewModel, and shows or hides the shimmer.
        intercityRouteDetailsViewModel.isLoadingLiveDate().observe(viewLifecycleOwner) {
            toggleSelectDateOrTimeButtonState()
            mainScreenViewModel.setIsLoading(it)
            if (it) {
                binding.shimmer.showShimmer(true)
            } else {
                binding.shimmer.hideShimmer()
            }
        }
    }


    private fun toggleSelectDateOrTimeButtonState() {
        // All three conditions must hold. For example, a selected card, a loading flag of false or
        // null, costComfort empty and costBusiness "1200" enable the button. Clearing costBusiness
        // to "" while costComfort is still empty disables it again.
        binding.selectDateAndTimeButton.isEnabled = getSelectedPaymentCard() != null
                && intercityRouteDetailsViewModel.isLoadingLiveDate().value != true
                && (intercityRouteDetailsViewModel.costBusiness.isNotEmpty() ||
                intercityRouteDetailsViewModel.costComfort.isNotEmpty())
        // The colour follows the selected card and tariff category, not the enabled flag. It is
        // therefore repainted on every check.
        changeColorSelectDateAndTimeButton()
    }

    private fun getSelectedPaymentCard(): PaymentMethodItem? {
        // Returns the first method that is both selected and of type "CARD". If no methods were
        // emitted or none matches, it returns null, so a selected method of any other type counts
        // as no selection.
        return intercityRouteDetailsViewModel.allLiveDataPaymentMethods.value
            ?.listPaymentMethods
            ?.firstOrNull { it.isSelected && it.paymentMethodType == "CARD" }

    }

    private fun setClickListenerForPaymentMethodCard() {
        binding.paymentMethodCard.setOnClickListener {
            // Calls sendCreateCard on yandexMetricaProfilesAndEvents, then asks the view model
            // through uiAction to open the payment method screen.
            yandexMetricaProfilesAndEvents.sendCreateCard()

            intercityRouteDetailsViewModel.uiAction.postValue(
                IntercityRouteDetailsScreenAction.OpenPaymentMethodScreen
            )
        }
    }

    private fun setClickListenerForCountPassenger() {
        binding.passengersCountCard.setOnClickListener {
            val fragmentManager = requireActivity().supportFragmentManager
            // Does nothing while a PassengersBottomFragment is the topmost fragment, so repeated
            // taps cannot stack sheets.
            if (fragmentManager.fragments.last() !is PassengersBottomFragment) {
                val listener: PassengersCountListener = object : PassengersCountListener {
                    override fun saveNewData(
                        adultPassengersCount: Int,
                        kidsPassengersCount: Int,
                        babiesPassengersCount: Int
                    ) {
                        // The three counts are written back to the shared view model so the next
                        // sheet opens with them.
                        mainScreenViewModel.adultCountPassenger = adultPassengersCount
                        mainScreenViewModel.childrenCountPassengers = kidsPassengersCount
                        mainScreenViewModel.babyCountPassengers = babiesPassengersCount

                        // The total is posted, and posted values reach observers only later on the
                        // main thread.
                        mainScreenViewModel.passengersCountLiveData.postValue(
                            adultPassengersCount
                                    + kidsPassengersCount
                                    + babiesPassengersCount
                        )

                        // The field is set directly, so loadEtaComfort uses the new total at once
                        // rather than the old one. For example, 2 adults, 1 kid and 0 babies give
                        // 3.
                        passengerCount =
                            adultPassengersCount + kidsPassengersCount + babiesPassengersCount
                        loadEtaComfort(passengerCount)
                    }

                    // These overrides satisfy the parcel methods that PassengersCountListener
                    // declares, because the listener object is handed to newInstance.
                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeInt(flags)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }
                }

                val adultPassengersCount: Int = mainScreenViewModel.adultCountPassenger
                val kidsPassengersCount: Int = mainScreenViewModel.childrenCountPassengers
                val babiesPassengersCount: Int = mainScreenViewModel.babyCountPassengers

                // The passenger limit is maxPassengers of the first tariff in the selected
                // category. It falls back to 1 when no such tariff exists or its limit is null.
                val bottomFragment: PassengersBottomFragment = PassengersBottomFragment.newInstance(
                    listener,
                    adultPassengersCount,
                    kidsPassengersCount,
                    babiesPassengersCount,
                    listTariff.firstOrNull { it?.tariffCategory == mainScreenViewModel.tariffCategory }?.maxPassengers
                        ?: 1
                )
                bottomFragment.show(
                    requireActivity().supportFragmentManager,
                    bottomFragment.tag ?: ""
                )
            }
        }
    }

    private fun renderState(state: IntercityRouteDetailsScreenState) {
        // Each of the three parts of a Data state is handled only when non-null, in the order
        // comfort, business, failure. The comfort handler itself ends by requesting the business
        // ETA.
        when (state) {
            is IntercityRouteDetailsScreenState.Data -> {
                state.comfortCost?.let { setComfortEta(it) }
                state.businessCost?.let { setBusinessEta(it) }
                state.failure?.let { showFailure(it) }
            }
        }
    }

    private fun showFailure(failure: Failure?) {
        // Only DataIsNotValid is handled here: the button is greyed and disabled. Any later button
        // check may enable it again.
        if (failure == Failure.DataIsNotValid) {
            binding.selectDateAndTimeButton.setBackgroundColor(
                resources.getColor(
                    R.color.gray_500,
                    null
                )
            )
            binding.selectDateAndTimeButton.isEnabled = false
        }
    }

    internal fun loadEtaComfort(passengerCount: Int) {
        // When a comfort tariff exists, only the comfort ETA is requested here, and business
        // follows from setComfortEta. Otherwise business is requested directly, and the comfort
        // card and the spacer are hidden.
        val comfortTariff =
            listTariff.firstOrNull { it?.tariffCategory == TariffCategory.TARIFF_COMFORT }
        if (comfortTariff != null) {
            loadEta(TariffCategory.TARIFF_COMFORT, passengerCount)
        } else {
            loadEtaBusiness(passengerCount)
            //if there is no appropriate tariff, do not display it
            binding.llTariffSwitcher.cardComfort.visibility = View.GONE
            binding.llTariffSwitcher.tariffSpace.visibility = View.GONE
        }
    }

    private fun loadEtaBusiness(passengerCount: Int) {
        val businessTariff =
            listTariff.firstOrNull { it?.tariffCategory == TariffCategory.TARIFF_BUSINESS }
        // Without a business tariff, its card and the spacer are hidden and no request is posted.
        if (businessTariff != null) {
            loadEta(TariffCategory.TARIFF_BUSINESS, passengerCount)
        } else {
            binding.llTariffSwitcher.cardBusiness.visibility = View.GONE
            binding.llTariffSwitcher.tariffSpace.visibility = View.GONE
        }
    }

    private fun loadEta(tariffLevel: TariffCategory, passengerCount: Int) {
        val startAddress: Address? = mainScreenViewModel.startAddress.value
        val finishAddress: Address? = mainScreenViewModel.finishAddress.value

        // Without both addresses no request is posted, and the cost cards keep their current
        // content.
        if (startAddress != null && finishAddress != null) {
            // The request carries both coordinate pairs, the cached payment method, the passenger
            // count, the category and the id of the first tariff in that category. If no tariff
            // matches, the id is the fallback written in the elvis expression.
            intercityRouteDetailsViewModel.uiAction.postValue(
                IntercityRouteDetailsScreenAction.LoadEta(
                    startAddress.latitude,
                    startAddress.longitude,
                    finishAddress.latitude,
                    finishAddress.longitude,
                    this.lastPaymentMethod,
                    passengerCount,
                    tariffLevel,
                    listTariff.firstOrNull { it?.tariffCategory == tariffLevel }?.tariffId ?: ""
                )
            )
        }
    }

    private fun setComfortEta(comfortCost: String) {
        // "TariffNotFound" is the marker for a missing cost. In that case costComfort is cleared
        // before the button check, so only costBusiness can keep the button enabled, and both the
        // switcher comfort card and the single cardTariff are dimmed.
        if (comfortCost == "TariffNotFound") {
            intercityRouteDetailsViewModel.costComfort = ""
            toggleSelectDateOrTimeButtonState()
            setEtaTariffNotFound(
                binding.llTariffSwitcher.tvComfortCost,
                binding.llTariffSwitcher.cardComfort
            )
            setEtaTariffNotFound(binding.tvComfortCost, binding.cardTariff)
        } else {
            // The cost is stored before the button check reads it. Clearing the foreground and
            // re-enabling the card undo any earlier not-found overlay.
            intercityRouteDetailsViewModel.costComfort = comfortCost
            binding.llTariffSwitcher.tvComfortCost.text = resources.getString(
                R.string.eta_costs, (intercityRouteDetailsViewModel.costComfort)
            )
            binding.tvComfortCost.text =
                resources.getString(R.string.eta_costs, intercityRouteDetailsViewModel.costComfort)
            toggleSelectDateOrTimeButtonState()
            mainScreenViewModel.updateUiState()
            binding.llTariffSwitcher.cardComfort.foreground = null
            binding.llTariffSwitcher.cardComfort.isEnabled = true
            binding.cardTariff.foreground = null
        }

        // Если есть тариф "бизнес" и данные show ETA подгружаются
        loadEtaBusiness(passengerCount)
    }

    /**
     * Business has no single-card variant, so only the switcher card is updated. Unlike the
     * comfort success path, the success branch here does not re-check the button.
     */
    private fun setBusinessEta(businessCost: String) {
        if (businessCost == "TariffNotFound") {
            intercityRouteDetailsViewModel.costBusiness = ""
            toggleSelectDateOrTimeButtonState()
            setEtaTariffNotFound(
                binding.llTariffSwitcher.tvBusinessCost,
                binding.llTariffSwitcher.cardBusiness
            )
        } else {
            intercityRouteDetailsViewModel.costBusiness = businessCost
            binding.llTariffSwitcher.tvBusinessCost.text = resources.getString(
                R.string.eta_costs, intercityRouteDetailsViewModel.costBusiness
            )
            binding.llTariffSwitcher.cardBusiness.foreground = null
            binding.llTariffSwitcher.cardBusiness.isEnabled = true
        }
    }

    /**
     * Shows the empty_cost text, disables the card and overlays the foreground_white_alpha_40
     * colour. A later successful cost for that card removes the overlay.
     */
    private fun setEtaTariffNotFound(tv: TextView, card: CardView) {
        tv.text = resources.getString(R.string.empty_cost)
        card.isEnabled = false
        card.setForeground(
            ColorDrawable(
                androidx.core.content.ContextCompat.getColor(
                    requireContext(), R.color.foreground_white_alpha_40
                )
            )
        )
    }

    private fun initSharedPreferences() {
        // Opens a private preferences file under ROUTE_SHARED_NAME, and creates the editor once
        // here.
        shared = requireActivity().getSharedPreferences(
            ROUTE_SHARED_NAME, Context.MODE_PRIVATE
        )
        editor = shared.edit()
    }

    private fun sendCoordinatesYandexMetric() {
        val startAddress = mainScreenViewModel.startAddress.value
        val finishAddress = mainScreenViewModel.finishAddress.value

        // Runs once per view creation. The coordinates go to sendSetCoordinates only when both
        // addresses are present.
        if (startAddress != null && finishAddress != null) {
            yandexMetricaProfilesAndEvents.sendSetCoordinates(
                startAddress.latitude,
                startAddress.longitude,
                finishAddress.latitude,
                finishAddress.longitude
            )
        }
    }

    private fun populateTariffCardIcon() {
        // The comfort icon depends only on the size of the list. Exactly 2 tariffs show ic_jac; 0,
        // 1 or 3 show ic_largus.
        if (listTariff.size == 2) {
            binding.llTariffSwitcher.ivComfortIcon.setImageResource(R.drawable.ic_jac)
        } else {
            binding.llTariffSwitcher.ivComfortIcon.setImageResource(R.drawable.ic_largus)
        }
    }

    /**
     * Функция выделения тарифа при нажатии в Pax
     */
    private fun toggleSelectedTariffLevel() {
        // Any category other than TARIFF_BUSINESS is treated as comfort here.
        val tariffLevel: TariffCategory = mainScreenViewModel.tariffCategory

        if (tariffLevel == TariffCategory.TARIFF_BUSINESS) {
            selectTariffCard(binding.llTariffSwitcher.cardBusiness)
            unselectTariffCard(
                binding.llTariffSwitcher.cardComfort,
                binding.llTariffSwitcher.tvComfortName
            )
        } else {
            selectTariffCard(binding.llTariffSwitcher.cardComfort)
            unselectTariffCard(
                binding.llTariffSwitcher.cardBusiness,
                binding.llTariffSwitcher.tvBusinessName
            )
        }

        changeColorSelectDateAndTimeButton()
    }

    private fun selectTariffCard(cardView: CardView) {
        cardView.setCardBackgroundColor(
            ResourcesCompat.getColor(
                resources, R.color.purple_100, null
            )
        )
    }

    private fun unselectTariffCard(cardView: CardView, cardNameTextView: TextView) {
        cardView.setCardBackgroundColor(
            ResourcesCompat.getColor(
                resources, R.color.gray_500, null
            )
        )
        // Removing the compound drawables clears any icon beside the name of the unselected card.
        // Selecting a card only recolours it and does not restore that icon.
        cardNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun changeColorSelectDateAndTimeButton() {
        // The button is grey while no card is selected. Otherwise it is black for business and
        // new_primary for every other category.
        binding.selectDateAndTimeButton.setBackgroundColor(
            binding.selectDateAndTimeButton.resources
                .getColor(
                    if (getSelectedPaymentCard() == null)
                        R.color.gray_500
                    else if (mainScreenViewModel.tariffCategory == TariffCategory.TARIFF_BUSINESS) {
                        R.color.black
                    } else {
                        R.color.new_primary
                    }, null
                )
        )
    }

    companion object {
        /**
         * The arguments Bundle is empty, and this class never reads it.
         */
        @JvmStatic
        fun newInstance(): IntercityRouteDetailsFragment =
            IntercityRouteDetailsFragment().apply { arguments = Bundle() }
    }
}

// region Keys
private const val ROUTE_SHARED_NAME = "ROUTE_SHARED_NAME"

// endregion
