/*
 * Shows the user's remaining trips, the subscription that ends first and a list of subscriptions
 * to buy, and drives purchases through SubscriptionViewModel. User input goes out as
 * SubscriptionAction values posted to uiAction. Results come back through uiState: each Data state
 * redraws the shimmers, texts and visibility, and each purchase event is reported to analytics.
 * The selection lives in the adapter's list items, which the buy button reads to open
 * BuySubscriptionBottomFragment; that sheet calls back to get payment methods, buy with a card id
 * or add a payment method. binding is created in onCreateView, and every later method depends on
 * it.
 */
package com.quatedor.mt.client.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentSubscriptionScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.subscription.buy_subscriptions.BuySubscriptionBottomFragment
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.ConverterTime
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

const val TOTAL_COUNT_KEY = "TOTAL_COUNT_KEY"

@AndroidEntryPoint
class SubscriptionScreenFragment :
    Hilt_SubscriptionScreenFragment(R.layout.fragment_subscription_screen) {
    /**
     * Trip total taken from the arguments. It is shown until the first state arrives, and then
     * replaced by totalTripsCount from the view model.
     */
    private var totalCount: Int? = null
    /**
     * Latest email from the activity's profile. It decides whether adding a payment method first
     * leads to the email screen.
     */
    private var email: String? = null
    private lateinit var binding: FragmentSubscriptionScreenBinding
    private lateinit var subscribesForBuyAdapter: SubscribesForBuyAdapter
    /**
     * Kept so later states can update the sheet's loading screen. It stays null until the buy
     * button first opens a sheet.
     */
    private var buySubscriptionBottomSheet: BuySubscriptionBottomFragment? = null
    /**
     * Copy of the last loading flag from the state. A newly created sheet receives it, so the
     * sheet opens in the current loading state.
     */
    private var isLoadingBuySubscription: Boolean = false
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()


    companion object {
        private const val TOTAL_COUNT_KEY = "TOTAL_COUNT_KEY"

        @JvmStatic
        fun newInstance(totalCount: Int) = SubscriptionScreenFragment().apply {
            val bundle = Bundle().apply {
                putInt(TOTAL_COUNT_KEY, totalCount)
            }
            arguments = bundle
        }
    }

    /**
     * Shape of the JSON read from the activity: the "info" key holds an array of strings, and each
     * string becomes its own paragraph.
     */
    data class SubscribeInfoText(
        @SerializedName("info") val infoText: ArrayList<String>
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * getInt returns 0 for a missing key, so totalCount stays null only when the fragment has
         * no arguments at all.
         */
        arguments?.let {
            totalCount = it.getInt(TOTAL_COUNT_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscriptionScreenBinding.inflate(inflater, container, false)
        initBackButton()
        // A null count shows as 0, which also applies the grey empty-card styling.
        setTripsCountText(totalCount ?: 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        getEmail()
        getSubscribeInfoText()
        setBuyButtonListener()
        // Only Data and EventBuySubscription states are handled; any other state is ignored here.
        subscriptionViewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state is SubscriptionState.Data) {
                fetchState(state)
            } else if (state is SubscriptionState.EventBuySubscription) {
                YandexMetricaProfilesAndEvents().successBuySubscription(
                    state.isSuccess,
                    state.subscriptionId
                )
            }
        }
        // Posted after the observer is attached, so the loaded result is drawn by fetchState.
        subscriptionViewModel.uiAction.postValue(SubscriptionAction.LoadUserSubscriptionsList)
        YandexMetricaProfilesAndEvents().showSubscriptions()
    }

    private fun getEmail() {
        (requireActivity() as MainActivity).profile.observe(viewLifecycleOwner) { userProfile ->
            email = userProfile.email
        }
    }

    /**
     * Redraws the whole screen from one Data state. Every block reads the same subscription count:
     * with two or more subscriptions, the buy list and buy button are hidden and the limit notice
     * is shown.
     */
    private fun fetchState(data: SubscriptionState.Data) {
        val subscribeCount = data.userSubscriptionsList?.subscriptions?.size ?: 0
        setListSubscriptionForBuy(
            subscribeCount,
            data.listSubscribesListForBuy,
            data.isLoadListSubscriptionsForBuy
        )
        setSubscriptionData(data.userSubscriptionsList)
        // Subscription that finishes first
        var userSubscribe: UserSubscriptionsList.UserSubscription? = null
        // Keeps the subscription with the earliest finishedAt by comparing parsed dates. If one
        // ends later than another, the earlier one stays. With an empty list userSubscribe stays
        // null, and the finish text is cleared.
        for (subscription in data.userSubscriptionsList?.subscriptions.orEmpty()) {
            val current = userSubscribe
            if (current == null ||
                ConverterTime.convertTimeStaringToDate(subscription.finishedAt)
                    .before(ConverterTime.convertTimeStaringToDate(current.finishedAt.orEmpty()))
            ) {
                userSubscribe = subscription
            }
        }
        // Without a subscription, an empty string and 0 are passed, and setTotalFinishAt clears
        // the text.
        setTotalFinishAt(userSubscribe?.finishedAt ?: "", userSubscribe?.tripsCount ?: 0)
        if (data.isLoadingBuySubscription) {
            // Checking isShimmerStarted stops each new loading state from restarting the
            // animation.
            if (!binding.shimmerBuyButton.isShimmerStarted) {
                binding.shimmerBuyButton.showShimmer(true)
            }
        } else {
            binding.shimmerBuyButton.hideShimmer()
        }
        val subscribesCount = data.userSubscriptionsList?.subscriptions?.size ?: 0
        // With two or more subscriptions the button is hidden. Below that it is shown but disabled
        // while a purchase is loading, so a second tap cannot post another purchase.
        if (subscribesCount >= 2) {
            binding.buyButton.visibility = View.GONE
        } else {
            binding.buyButton.visibility = View.VISIBLE
            binding.buyButton.isEnabled = !data.isLoadingBuySubscription
        }
        if (data.isLoadUserSubscriptions) {
            if (!binding.shimmerSubscribeCard.isShimmerStarted) {
                binding.shimmerSubscribeCard.showShimmer(true)
            }
        } else {
            binding.shimmerSubscribeCard.hideShimmer()
        }
        // The flag is stored for the next sheet and also pushed to an open sheet, so the sheet's
        // loading screen follows the view model.
        isLoadingBuySubscription = data.isLoadingBuySubscription
        buySubscriptionBottomSheet?.setLoadingScreen(data.isLoadingBuySubscription)
        // Failure may be null; only network and payment-method-limit failures show anything.
        fetchFailure(data.failure)
    }

    private fun setListSubscriptionForBuy(
        subscribeCount: Int,
        listSubscribesListForBuy: List<SubscribeForBuy>,
        isLoadListSubscriptionsForBuy: Boolean
    ) {
        // While the list loads, it is hidden and the loading text is shown. This is done once per
        // shimmer run.
        if (isLoadListSubscriptionsForBuy) {
            if (!binding.shimmerListBuy.isShimmerStarted) {
                binding.recyclerSubscribesItems.visibility = View.GONE
                binding.loadingText.visibility = View.VISIBLE
                binding.shimmerListBuy.showShimmer(true)
            }
        } else {
            if (subscribeCount >= 2) {
                binding.limitSubscribes.visibility = View.VISIBLE
                binding.recyclerSubscribesItems.visibility = View.GONE
            } else {
                binding.limitSubscribes.visibility = View.GONE
                binding.recyclerSubscribesItems.visibility = View.VISIBLE
            }
            // The buy button's shimmer container is hidden when there is nothing to buy.
            binding.shimmerBuyButton.visibility =
                if (listSubscribesListForBuy.isEmpty()) View.GONE else View.VISIBLE
            binding.loadingText.visibility = View.GONE
            binding.shimmerListBuy.hideShimmer()
        }
        setVisibleTopUpText(listSubscribesListForBuy, subscribeCount)
        // A new list is assigned so the adapter's setter redraws the rows. toMutableList copies
        // the list but shares the SubscribeForBuy objects, and those objects carry the selection
        // flags.
        subscribesForBuyAdapter.listSubscribesForBuy = listSubscribesListForBuy.toMutableList()
    }

    private fun fetchFailure(failure: Failure?) {
        when (failure) {
            is Failure.NetworkConnection -> {
                (requireActivity() as MainActivity).showInternetErrorPanel {

                }
            }

            is Failure.PaymentMethodLimitError -> {
                setScreenErrorLimit()
            }

            else -> Unit
        }
    }

    private fun setScreenErrorLimit() {
        // The sheet is shown on the activity's fragment manager, using this fragment's tag.
        val bottomSheetFragment = ConfirmBottomDialogFragment.newInstance(9)
        bottomSheetFragment.show(requireActivity().supportFragmentManager, tag)
    }

    private fun setVisibleTopUpText(
        listSubscribesListForBuy: List<SubscribeForBuy>,
        subscribeCount: Int
    ) {
        // The top-up text is hidden at two or more subscriptions, or when the buy list is empty.
        if (subscribeCount >= 2) {
            binding.topUpText.visibility = View.GONE
        } else {
            binding.topUpText.visibility =
                if (listSubscribesListForBuy.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setSubscriptionData(userSubscriptionsList: UserSubscriptionsList?) {
        // Without a list the total falls back to 0, which gives the grey card.
        setTripsCountText(userSubscriptionsList?.totalTripsCount ?: 0)
    }

    private fun initBackButton() {
        // Closing is posted as an action to the view model; the fragment does not remove itself
        // here.
        binding.btnBack.setOnClickListener {
            subscriptionViewModel.uiAction.postValue(SubscriptionAction.CloseSubscriptionScreen)
        }
    }

    /**
     * A count of zero greys both texts and the card and hides the background image; any other
     * count uses white. The word after the number is the form declinationTripsLeft returns for the
     * count.
     */
    private fun setTripsCountText(tripsCount: Int) {
        binding.tripsCountText.text = tripsCount.toString()
        requireContext().resources.let {
            binding.tripsText.text = DeclinationInQuantity.declinationTripsLeft(it, tripsCount)
            if (tripsCount == 0) {
                binding.tripsCountText.setTextColor(
                    it.getColor(
                        R.color.color_gray,
                        null
                    )
                )
                binding.tripsText.setTextColor(it.getColor(R.color.color_gray, null))
            } else {
                binding.tripsCountText.setTextColor(it.getColor(R.color.white, null))
                binding.tripsText.setTextColor(it.getColor(R.color.white, null))
            }
            setBackgroundCard(tripsCount)
        }

    }

    private fun setTotalFinishAt(finishAt: String, totalsTrips: Int) {
        // An empty finishAt means there is no subscription, so the text is cleared. Otherwise it
        // reads: count, trips word, burn-down word, "через", then the time left from
        // getDateEndSubscription. Example: 5 gives "5 ", then the forms for 5, then " через " and
        // that result.
        if (finishAt.isEmpty()) {
            binding.tripsTimeText.text = finishAt
        } else {
            binding.tripsTimeText.text = "${totalsTrips.toString()} ${
                DeclinationInQuantity.declinationTrips(
                    requireContext().resources,
                    totalsTrips
                )
            } ${
                DeclinationInQuantity.declinationBurnDownCount(
                    requireContext().resources,
                    totalsTrips
                )
            }" +
                    " через ${
                        ConverterTime.getDateEndSubscription(
                            requireContext().resources,
                            finishAt
                        )
                    }"
        }

    }

    /**
     * For a non-zero count the tint must be reset to null, or a grey tint set by an earlier zero
     * state would stay on the card.
     */
    private fun setBackgroundCard(tripsCount: Int) = if (tripsCount == 0) {
        requireContext().resources.let {
            binding.shimmerSubscribeCard.backgroundTintList = (it.getColorStateList(
                R.color.color_gray_60,
                null
            ))
            binding.chelnokBackgroundLinear.visibility = View.GONE
        }
    } else {
        binding.shimmerSubscribeCard.backgroundTintList = null
        binding.chelnokBackgroundLinear.visibility = View.VISIBLE
    }

    private fun initAdapter() {
        subscribesForBuyAdapter = SubscribesForBuyAdapter()
        binding.recyclerSubscribesItems.adapter = subscribesForBuyAdapter
    }

    private fun getSubscribeInfoText() {
        // The activity holds the JSON text. When it is missing or empty, the view keeps the text
        // it already has.
        val subscribeText = (requireActivity() as MainActivity).subscriptionInfoText ?: ""

        if (subscribeText.isNotEmpty()) {
            val subscribeInfo = Gson().fromJson(subscribeText, SubscribeInfoText::class.java)

            // Each line is added after a blank line to the text already in the view, including any
            // text it had at start.
            for (infoLine in subscribeInfo.infoText) {
                binding.subscribeInfoText.text = "${binding.subscribeInfoText.text}\n\n${infoLine}"
            }
        }

    }

    private fun setBuyButtonListener() {
        binding.buyButton.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                // Nothing happens when no item is selected. Otherwise the sheet receives that
                // item's cost and the current loading flag.
                val selectedSubscribe = subscribesForBuyAdapter.listSubscribesForBuy.find {
                    it.isSelected
                }
                if (selectedSubscribe != null) {
                    buySubscriptionBottomSheet =
                        BuySubscriptionBottomFragment.newInstance(
                            selectedSubscribe.cost,
                            isLoadingBuySubscription
                        )
                    // The sheet reaches this fragment only through this listener.
                    buySubscriptionBottomSheet?.setBuySubscribeListener(object :
                        BuySubscriptionBottomFragment.BuySubscribeListener {
                        override suspend fun getPaymentMethodLiveData(): LiveData<PaymentMethodsWrapper> =
                            subscriptionViewModel.getMediatorSelectedPaymentMethod()

                        // The selected item is looked up again at purchase time, and the id sent
                        // comes from that lookup. tripsCount comes from the item that was selected
                        // when the sheet opened.
                        override fun buySubscription(cardId: String) {
                            val subscriptionId =
                                subscribesForBuyAdapter.listSubscribesForBuy.find {
                                    it.isSelected
                                }
                            if (subscriptionId != null) {
                                YandexMetricaProfilesAndEvents().purchaseSubscription(subscriptionId.subscriptionId)

                                subscriptionViewModel.uiAction.postValue(
                                    SubscriptionAction.BuySubscription(
                                        cardId,
                                        subscriptionId.subscriptionId,
                                        selectedSubscribe.tripsCount
                                    )
                                )
                            }
                        }

                        override fun addPaymentMethod() {
                            // Without a non-empty email, the user is sent to the email screen
                            // instead of adding a payment method.
                            if (email != null && email?.isNotEmpty() == true) {
                                subscriptionViewModel.uiAction.postValue(SubscriptionAction.AddPaymentMethod)
                            } else {
                                subscriptionViewModel.uiAction.postValue(SubscriptionAction.OpenSetEmailScreen)
                            }
                        }
                    })
                    buySubscriptionBottomSheet?.show(
                        requireActivity().supportFragmentManager,
                        "Buy_Subscription"
                    )
                }
            }
        })
    }
}
