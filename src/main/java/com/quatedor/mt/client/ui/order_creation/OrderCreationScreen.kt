/*
 * Fragment that shows the order form: start and finish addresses, one or two tariff cards with
 * cost and wait time, passenger count, payment method and the find-route button. In onViewCreated
 * it feeds OrderCreationViewModel from several sources: addresses from the activity-scoped
 * MainScreenViewModel, ETA and payment-method LiveData obtained from the view model itself, and
 * the push id held by MainActivity. The view model turns these into an OrderCreationState, and
 * renderViewState redraws the whole screen from each state, so the setters are written to be run
 * again and again, writing text only when it changed. User actions are passed back to the view
 * model, except the passengers button, which opens a bottom sheet whose callback reports to the
 * view model.
 */
package com.quatedor.mt.client.ui.order_creation

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentOrderCreationScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.order.Eta
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.route_details.passengers.PassengersBottomFragment
import com.quatedor.mt.client.ui.route_details.passengers.PassengersCountListener
import com.quatedor.mt.client.util.DebouncingAndVibrateOnClickListener
import com.quatedor.mt.client.util.ShowAlertWorker
import com.quatedor.mt.client.util.TariffCategory
import dagger.hilt.android.AndroidEntryPoint
import koleton.Koleton
import koleton.api.Views
import koleton.skeleton.ViewSkeleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderCreationScreen : Hilt_OrderCreationScreen(R.layout.fragment_order_creation_screen) {

    /**
     * Backing field for the view binding; set in onCreateView and cleared in onDestroyView so the
     * fragment does not hold the view tree after it is destroyed.
     */
    private var _binding: FragmentOrderCreationScreenBinding? = null
    /**
     * Throws a NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the host activity; it supplies the start and finish addresses and is told which
     * fragment is current.
     */
    private val mainViewModel: MainScreenViewModel by activityViewModels()
    internal val viewModel: OrderCreationViewModel by viewModels()
    /**
     * Assigned in initShowAlertWorker, which onViewCreated calls before collectViewState, so
     * showFailure can use it when a state is rendered.
     */
    private lateinit var showAlertWorker: ShowAlertWorker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrderCreationScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.setCurrentFragment(this)
        // The order matters: the alert worker must exist before states are rendered, and the click
        // listeners are set here once, before any render adjusts isClickable.
        initShowAlertWorker()
        collectViewState()
        // Covers the screen with a skeleton until a rendered state reports isViewReady as true.
        setViewReady(false)
        subscribeStartAddress()
        subscribeFinishAddress()
        collectEta()
        collectPaymentMethods()
        collectPushId()
        setClickListenerFirstTariffCard()
        setClickListenerSecondTariffCard()
        setClickListenerForPassengerButton()
        setClickListenerForPaymentMethodButton()
    }

    private fun collectPushId() {
        // Casts the host to MainActivity, so this fragment only works inside that activity; a null
        // push id is stored as an empty string.
        val pushId = (requireActivity() as MainActivity).pushId
        viewModel.savePushId(pushId.orEmpty())
    }

    private fun setClickListenerForPassengerButton() = binding.passengerButton.setOnClickListener {
        // Looks at the topmost fragment of the activity; if a passengers sheet is already on top,
        // the tap does nothing, so repeated taps do not stack sheets.
        val existingInstance = requireActivity().supportFragmentManager.fragments.last()
        if (existingInstance !is PassengersBottomFragment) {
            val passengersBottomFragment = PassengersBottomFragment.newInstance(
                object : PassengersCountListener {
                    override fun saveNewData(
                        adultPassengersCount: Int,
                        kidsPassengersCount: Int,
                        babiesPassengersCount: Int
                    ) {
                        // The sheet reports three counts, but only adults and kids are stored; the
                        // babies count is dropped here.
                        viewModel.savePassengersCount(
                            adultPassengersCount,
                            kidsPassengersCount
                        )
                        // After the counts change a new ETA is requested, so the tariff cards are
                        // refreshed.
                        viewModel.loadEta()
                    }

                    // Part of the Parcelable contract the listener type requires; only the flags
                    // int is written, so none of the listener's own state goes into the parcel.
                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeInt(flags)
                    }

                    override fun describeContents() = 0
                },
                viewModel.adultPassengersCount,
                viewModel.kidsPassengersCount,
                maxPassengersCount = viewModel.maxPassengersCount
            )
            // A fragment that has not been added yet has a null tag, so an empty string is passed.
            passengersBottomFragment.show(
                requireActivity().supportFragmentManager,
                passengersBottomFragment.tag.orEmpty()
            )
        }
    }

    /**
     * changeSelectedTariff switches the tariff; setLoading leaves only the unselected card
     * clickable, so tapping the selected card does not switch back and forth.
     */
    private fun setClickListenerFirstTariffCard() =
        binding.firstTariffCard.setOnClickListener(object : DebouncingAndVibrateOnClickListener() {
            override fun onVibratingClick(v: View) = viewModel.changeSelectedTariff()
        })

    private fun setClickListenerSecondTariffCard() =
        binding.secondTariffCard.setOnClickListener(object : DebouncingAndVibrateOnClickListener() {
            override fun onVibratingClick(v: View) = viewModel.changeSelectedTariff()
        })

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    /**
     * The ETA LiveData is obtained inside a coroutine, then observed with the view lifecycle; each
     * value is passed to setEta, which feeds the rendered state.
     */
    private fun collectEta() = lifecycleScope.launch(Dispatchers.Main) {
        val collectEtaResult = viewModel.collectEta()
        collectEtaResult.observe(viewLifecycleOwner) { viewModel.setEta(it) }
    }

    /**
     * Same pattern as collectEta: each payment-method list is passed to setPaymentMethods.
     */
    private fun collectPaymentMethods() = lifecycleScope.launch(Dispatchers.Main) {
        val collectPaymentMethods = viewModel.collectPaymentMethods()
        collectPaymentMethods.observe(viewLifecycleOwner) { viewModel.setPaymentMethods(it) }
    }

    private fun subscribeStartAddress() {
        // Copies each address from the shared view model into this screen's state; finish address
        // is handled the same way below.
        mainViewModel.startAddress.observe(viewLifecycleOwner) { viewModel.saveStartAddress(it) }
    }

    private fun subscribeFinishAddress() {
        mainViewModel.finishAddress.observe(viewLifecycleOwner) { viewModel.saveFinishAddress(it) }
    }

    private fun collectViewState() = lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // renderViewState receives every OrderCreationState while the view lifecycle is
            // active.
            viewModel.viewState.observe(viewLifecycleOwner, ::renderViewState)
        }
    }

    /**
     * Order of steps: addresses, skeleton, tariff cards, failure, selection colors, passengers,
     * payment icon, find-route button, then loading. setLoading runs after setFindRouteSetting so
     * its isClickable wins over the clickable flag set by setOnClickListener. The one-shot fields
     * (failure, add-payment URL, routes loaded) trigger their action each time a rendered state
     * carries them.
     */
    internal fun renderViewState(viewState: OrderCreationState) {
        setStartAddress(viewState.startAddress)
        setFinishAddress(viewState.finishAddress)
        setViewReady(viewState.isViewReady)
        setTariffData(
            tariffsCount = viewState.tariffsCount,
            etaTariffStandart = viewState.etaTariffStandart,
            etaTariffTaxi = viewState.etaTariffTaxi,
            selectedPaymentMethod = viewState.selectedPaymentMethod,
            isEtaFailure = viewState.isEtaFailure
        )
        showFailure(failure = viewState.failure, isEtaFailure = viewState.isEtaFailure)
        setSelectedTariff(selectedTariff = viewState.selectedTariff)
        setPassengersCount(allPassengersCount = viewState.allPassengersCount)
        setPaymentMethodIcon(selectedPaymentMethod = viewState.selectedPaymentMethod)
        setFindRouteSetting(selectedPaymentMethod = viewState.selectedPaymentMethod)
        setLoading(viewState.isLoading, viewState.selectedTariff)
        openUrlForAddNewPaymentMethod(urlAddNewPaymentMethod = viewState.urlAddNewPaymentMethod)
        openRouteSelectionIfRoutesLoaded(isRoutesLoaded = viewState.isRoutesLoaded)
    }

    private fun openRouteSelectionIfRoutesLoaded(isRoutesLoaded: Boolean) {
        // Only a true flag opens route selection; the navigation itself is done by the view model.
        if (isRoutesLoaded.not()) return
        viewModel.openRouteSelectionScreen()
    }

    private fun openUrlForAddNewPaymentMethod(urlAddNewPaymentMethod: String?) {
        // A null URL means there is nothing to open; the opening is delegated to the view model.
        if (urlAddNewPaymentMethod == null) return
        viewModel.openAddNewPaymentMethod(urlAddNewPaymentMethod)
    }

    private fun setFindRouteSetting(selectedPaymentMethod: PaymentMethodItem?) {
        setFindRouteTitle(getFindRouteTitleId(selectedPaymentMethod = selectedPaymentMethod))
        setVisibilityFindRouteSubtitle(selectedPaymentMethod = selectedPaymentMethod)
        setClickListenerFindRouteButton(selectedPaymentMethod = selectedPaymentMethod)
    }

    private fun setClickListenerFindRouteButton(selectedPaymentMethod: PaymentMethodItem?) {
        // The listener is replaced on every render and captures that state's payment method, so a
        // tap acts on the method from the last rendered state.
        binding.findRoute.setOnClickListener(object : DebouncingAndVibrateOnClickListener() {
            override fun onVibratingClick(v: View) {
                // Without a payment method the button leads to adding one; with any method it
                // loads routes.
                when (selectedPaymentMethod) {
                    null -> {
                        val profile: UserProfile? = (requireActivity() as MainActivity).profile.value
                        // A missing profile or email counts as no email
                        val emailProfile = profile?.email
                        // Null and empty email both lead to the set-email screen; only a non-empty
                        // email asks for the add-payment-method URL.
                        if (emailProfile.isNullOrEmpty().not()) {
                            viewModel.getUrlForAddNewPaymentMethod()
                        } else {
                            viewModel.openSetEmailScreen()
                        }
                    }
                    else -> viewModel.loadRoutes()
                }
            }
        })
    }

    private fun setVisibilityFindRouteSubtitle(selectedPaymentMethod: PaymentMethodItem?) {
        // The subtitle is shown only when a payment method is selected.
        binding.findRouteSubtitle.visibility = when (selectedPaymentMethod) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun setFindRouteTitle(titleId: Int) {
        binding.findRouteTitle.text = getString(titleId)
    }

    private fun setClickListenerForPaymentMethodButton() = binding.paymentMethodButton.setOnClickListener {
        viewModel.openPaymentMethods()
    }

    private fun setPaymentMethodIcon(selectedPaymentMethod: PaymentMethodItem?) {
        val id = getDrawableIdPaymentMethodIcon(selectedPaymentMethod = selectedPaymentMethod)
        val drawable = ResourcesCompat.getDrawable(resources, id, null)
        binding.paymentMethodIcon.setImageDrawable(drawable)
    }

    private fun getDrawableIdPaymentMethodIcon(selectedPaymentMethod: PaymentMethodItem?): Int {
        // The icon is resolved by name at runtime, so iconName must match a drawable name in this
        // package; with no method the no_payment_method_svg drawable is used.
        val name = selectedPaymentMethod?.iconName ?: "no_payment_method_svg"
        return resources.getIdentifier(
            "com.quatedor.mt.client:drawable/$name", null, null
        )
    }

    private fun setPassengersCount(allPassengersCount: Int) {
        binding.passengersCountText.text = allPassengersCount.toString()
    }

    private fun setSelectedTariff(selectedTariff: TariffCategory) {
        // Any tariff other than TARIFF_STANDARD highlights the second card: purple card and
        // primary title for the selected one, gray for the other.
        if (selectedTariff == TariffCategory.TARIFF_STANDARD) {
            setBackgroundCardTariffToSelected(selectedCardTariff = binding.firstTariffCard)
            setBackgroundCardTariffToUnselected(unselectedCardTariff = binding.secondTariffCard)
            setTitleColorToSelected(tariffTitleTextView = binding.firstTariffTitle)
            setTitleColorToUnselected(tariffTitleTextView = binding.secondTariffTitle)
        } else {
            setBackgroundCardTariffToSelected(selectedCardTariff = binding.secondTariffCard)
            setBackgroundCardTariffToUnselected(unselectedCardTariff = binding.firstTariffCard)
            setTitleColorToSelected(tariffTitleTextView = binding.secondTariffTitle)
            setTitleColorToUnselected(tariffTitleTextView = binding.firstTariffTitle)
        }
    }

    private fun setTitleColorToSelected(tariffTitleTextView: AppCompatTextView) {
        tariffTitleTextView.setTextColor(
            ResourcesCompat.getColor(resources, R.color.color_primary, null)
        )
    }

    private fun setTitleColorToUnselected(tariffTitleTextView: AppCompatTextView) {
        tariffTitleTextView.setTextColor(
            ResourcesCompat.getColor(resources, R.color.gray, null)
        )
    }

    private fun setBackgroundCardTariffToSelected(selectedCardTariff: CardView) {
        selectedCardTariff.setCardBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.purple_100, null)
        )
    }

    private fun setBackgroundCardTariffToUnselected(unselectedCardTariff: CardView) {
        unselectedCardTariff.setCardBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.gray_500, null)
        )
    }

    private fun setLoading(isLoading: Boolean, selectedTariff: TariffCategory) {
        // While loading, every action control is made unclickable and the shimmer runs; when
        // loading ends they come back, with the tariff cards also depending on the selection.
        setClickablePassengerButton(isLoading = isLoading)
        setClickablePaymentMethodButton(isLoading = isLoading)
        setClickableFindRouteButton(isLoading = isLoading)
        setClickableFirstTariffCard(isLoading = isLoading, selectedTariff = selectedTariff)
        setClickableSecondTariffCard(isLoading = isLoading, selectedTariff = selectedTariff)
        setShimmerState(isLoading = isLoading)
    }

    private fun setClickableFirstTariffCard(isLoading: Boolean, selectedTariff: TariffCategory) {
        // The first card is clickable only when not loading and the taxi tariff is selected, e.g.
        // loading false and TARIFF_TAXI gives true, while TARIFF_STANDARD gives false.
        binding.firstTariffCard.isClickable = isLoading.not() && selectedTariff == TariffCategory.TARIFF_TAXI
    }

    private fun setClickableSecondTariffCard(isLoading: Boolean, selectedTariff: TariffCategory) {
        // Mirror of the first card: clickable only when not loading and the standard tariff is
        // selected.
        binding.secondTariffCard.isClickable = isLoading.not() && selectedTariff == TariffCategory.TARIFF_STANDARD
    }

    private fun setShimmerState(isLoading: Boolean) = when (isLoading) {
        // Passing true also starts the shimmer animation.
        true -> binding.loadingShimmer.showShimmer(true)
        false -> binding.loadingShimmer.hideShimmer()
    }

    private fun setClickableFindRouteButton(isLoading: Boolean) {
        binding.findRoute.isClickable = isLoading.not()
    }

    private fun setClickablePassengerButton(isLoading: Boolean) {
        binding.passengerButton.isClickable = isLoading.not()
    }

    private fun setClickablePaymentMethodButton(isLoading: Boolean) {
        binding.paymentMethodButton.isClickable = isLoading.not()
    }

    private fun setTariffData(
        tariffsCount: Int,
        etaTariffStandart: Eta.EtaInfo?,
        etaTariffTaxi: Eta.EtaInfo?,
        selectedPaymentMethod: PaymentMethodItem?,
        isEtaFailure: Boolean
    ) {
        // With two or more tariffs and no ETA failure the two-card container is shown; with one
        // tariff or an ETA failure the single card is shown instead.
        setVisibleTariffsContainer(tariffsCount = tariffsCount, isEtaFailure = isEtaFailure)
        setVisibleOneTariffCard(tariffsCount = tariffsCount, isEtaFailure = isEtaFailure)
        // Both cards are filled whenever their ETA exists, even if the container is hidden.
        etaTariffStandart?.let {
            setInfoTariff(
                etaTariff = it,
                selectedPaymentMethod = selectedPaymentMethod,
                titleTextView = binding.firstTariffTitle,
                imageView = binding.firstTariffImage,
                costImage = binding.firstTariffCostImage,
                costTextView = binding.firstTariffCost,
                waitTimeTextView = binding.firstTariffWaitTime
            )
        }
        etaTariffTaxi?.let {
            setInfoTariff(
                etaTariff = it,
                selectedPaymentMethod = selectedPaymentMethod,
                titleTextView = binding.secondTariffTitle,
                imageView = binding.secondTariffImage,
                costImage = binding.secondTariffCostImage,
                costTextView = binding.secondTariffCost,
                waitTimeTextView = binding.secondTariffWaitTime
            )
        }
        // Example: tariffsCount 2 with isEtaFailure true still fills the single card. It takes the
        // standard ETA, falling back to taxi; if both are null, the card shows the standard title
        // and icon, the empty cost text and no wait time.
        val isRenderOneTariff = tariffsCount == 1 || isEtaFailure
        if (isRenderOneTariff) {
            val etaTariff = etaTariffStandart ?: etaTariffTaxi
            setInfoTariff(
                etaTariff = etaTariff,
                selectedPaymentMethod = selectedPaymentMethod,
                titleTextView = binding.oneTariffTitle,
                imageView = binding.oneTariffImage,
                costImage = binding.oneTariffCostImage,
                costTextView = binding.oneTariffCost,
                waitTimeTextView = binding.oneTariffWaitTime,
                isEtaFailure = isEtaFailure
            )
        }
    }

    private fun setInfoTariff(
        etaTariff: Eta.EtaInfo?,
        selectedPaymentMethod: PaymentMethodItem?,
        titleTextView: AppCompatTextView,
        imageView: AppCompatImageView,
        costImage: AppCompatImageView,
        costTextView: AppCompatTextView,
        waitTimeTextView: AppCompatTextView,
        isEtaFailure: Boolean = false
    ) {
        // A null ETA or category falls to the else branches below, giving the standard title and
        // icon.
        val titleId = getTariffTitleId(etaTariff?.tariffCategory)
        val drawableId = getDrawableId(etaTariff?.tariffCategory)
        setTariffTitle(titleTextView = titleTextView, titleId = titleId)
        setTariffIcon(tariffImageView = imageView, drawableId = drawableId)
        setTariffCost(
            costImage = costImage,
            costTextView = costTextView,
            cost = etaTariff?.cost,
            selectedPaymentMethod = selectedPaymentMethod,
            isEtaFailure = isEtaFailure
        )
        setVisibleEwt(
            waitTimeTextView = waitTimeTextView,
            estimatedWaitTime = etaTariff?.estimatedWaitTime,
            isEtaFailure = isEtaFailure
        )
        // setVisibleEwt runs first and may hide the view; setEwt still updates its text when a
        // time is given.
        setEwt(waitTimeTextView = waitTimeTextView, estimatedWaitTime = etaTariff?.estimatedWaitTime)
    }

    private fun setVisibleEwt(
        waitTimeTextView: AppCompatTextView,
        estimatedWaitTime: Int?,
        isEtaFailure: Boolean
    ) {
        // Hidden when there is no time, when the ETA failed, or when the time is zero; e.g. 0 is
        // hidden, 5 is shown.
        val visibility = when {
            estimatedWaitTime == null -> View.GONE
            isEtaFailure -> View.GONE
            estimatedWaitTime == 0 -> View.GONE
            else -> View.VISIBLE
        }
        waitTimeTextView.visibility = visibility
    }

    private fun setEwt(waitTimeTextView: AppCompatTextView, estimatedWaitTime: Int?) {
        // A null time leaves the old text as it is; the view is hidden in that case.
        if (estimatedWaitTime == null) return
        val newWaitTimeText = getString(R.string.tariff_wait_time, estimatedWaitTime)
        val oldWaitTimeText = waitTimeTextView.text
        // Text is written only when it differs from what is displayed.
        if (oldWaitTimeText.isDifferentDataString(newWaitTimeText)) {
            waitTimeTextView.text = newWaitTimeText
        }
    }

    private fun setTariffCost(
        costImage: AppCompatImageView,
        costTextView: AppCompatTextView,
        cost: String?,
        selectedPaymentMethod: PaymentMethodItem?,
        isEtaFailure: Boolean
    ) {
        setVisibilityCostImage(
            cost = cost,
            costImage = costImage,
            selectedPaymentMethod = selectedPaymentMethod,
            isEtaFailure = isEtaFailure
        )
        // Branches are checked in order: a failed ETA or a missing cost shows the empty cost text;
        // a card or no method wraps the cost in the preliminary-cost string; any other method
        // shows the raw cost.
        val newCostText = when {
            isEtaFailure -> getString(R.string.empty_cost)
            cost == null -> getString(R.string.empty_cost)
            selectedPaymentMethod is Card -> getString(R.string.preliminary_cost_trip, cost)
            selectedPaymentMethod == null -> getString(R.string.preliminary_cost_trip, cost)
            else -> cost
        }
        val oldCostText = costTextView.text
        if (oldCostText.isDifferentDataString(newCostText)) costTextView.text = newCostText
    }

    private fun setVisibilityCostImage(
        cost: String?,
        costImage: AppCompatImageView,
        selectedPaymentMethod: PaymentMethodItem?,
        isEtaFailure: Boolean
    ) {
        // The cost image is shown only for a non-null, non-card method with a cost and no ETA
        // failure, the same case where the raw cost text is shown.
        val visibility = when {
            cost == null -> View.GONE
            selectedPaymentMethod == null -> View.GONE
            selectedPaymentMethod is Card -> View.GONE
            isEtaFailure -> View.GONE
            else -> View.VISIBLE
        }
        costImage.visibility = visibility
    }

    private fun setTariffTitle(titleTextView: AppCompatTextView, titleId: Int) {
        val newData = getString(titleId)
        val oldData = titleTextView.text
        if (oldData.isDifferentDataString(newData)) titleTextView.text = newData
    }

    private fun setTariffIcon(tariffImageView: AppCompatImageView, drawableId: Int) {
        tariffImageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                drawableId,
                null
            )
        )
    }

    /**
     * Only the taxi category uses its own drawable; standard and null share ic_jac.
     */
    private fun getDrawableId(tariffCategory: TariffCategory?) = when (tariffCategory) {
        TariffCategory.TARIFF_TAXI -> R.drawable.ic_light_chelnok
        else -> R.drawable.ic_jac
    }

    private fun getTariffTitleId(tariffCategory: TariffCategory?) = when (tariffCategory) {
        TariffCategory.TARIFF_TAXI -> R.string.light_taxi
        else -> R.string.chelnok
    }

    private fun setVisibleOneTariffCard(tariffsCount: Int, isEtaFailure: Boolean) {
        binding.oneTariffCard.visibility = when {
            tariffsCount == 1 -> View.VISIBLE
            isEtaFailure -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setVisibleTariffsContainer(tariffsCount: Int, isEtaFailure: Boolean) {
        binding.tariffsContainer.visibility = when {
            // Example: 2 tariffs without failure shows the container; 2 with failure, 1 or 0 hides
            // it.
            tariffsCount > 1 -> if (isEtaFailure) View.GONE else View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setStartAddress(startAddress: Address?) {
        // A null address gives null text; a CharSequence's string never equals null, so the field
        // is then always cleared.
        val newData = startAddress?.address
        val oldData = binding.startAddress.text
        if (oldData.isDifferentDataString(newData)) binding.startAddress.text = newData
    }

    private fun setFinishAddress(finishAddress: Address?) {
        val newData = finishAddress?.address
        val oldData = binding.finishAddress.text
        if (oldData.isDifferentDataString(newData)) binding.finishAddress.text = newData
    }

    private fun CharSequence.isDifferentDataString(newData: String?) =
        this.toString() != newData

    private fun setViewReady(isViewReady: Boolean) = when (isViewReady) {
        // true removes the skeleton from the root; false loads a Koleton skeleton over the whole
        // root view.
        true -> Views.hideSkeleton(binding.root)
        false -> Koleton.skeletonLoader(binding.root.context)
            .load(
                ViewSkeleton.Builder(binding.root.context)
                    .target(binding.root).build()
            )
    }

    private fun showFailure(failure: Failure?, isEtaFailure: Boolean) {
        // No failure means nothing to show.
        if (failure == null) return
        // Unless the failure came from ETA loading, the ETA is requested again before the alert is
        // shown.
        if (isEtaFailure.not()) viewModel.loadEta()
        showAlertWorker.showAlertError(failure)
        // Tells the view model the failure was displayed.
        viewModel.failureShowed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding; binding must not be used after this point.
        _binding = null
    }

    private fun getFindRouteTitleId(selectedPaymentMethod: PaymentMethodItem?) =
        when (selectedPaymentMethod) {
            null -> R.string.find_route_title_no_payment_methods
            else -> R.string.find_route_title
        }

    companion object {
        /**
         * Factory with no arguments; the screen takes all its data from its view models.
         */
        fun newInstance() = OrderCreationScreen()
    }
}
