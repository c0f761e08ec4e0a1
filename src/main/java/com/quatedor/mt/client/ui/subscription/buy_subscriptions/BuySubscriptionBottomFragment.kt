/*
 * Shows a bottom sheet where the user picks a saved card and pays for a subscription, with a
 * trailing item for adding a new payment method. Cost and loading state come from arguments read
 * in onCreate. onCreateView binds the views and sets up the button, and onViewCreated then builds
 * the adapter and observes the LiveData of payment methods. The host supplies that LiveData and
 * receives purchase and add-card requests through BuySubscribeListener, which must be set before
 * onViewCreated or nothing is observed. setLoadingScreen touches lateinit views, so it may only be
 * called after onCreateView.
 */
package com.quatedor.mt.client.ui.subscription.buy_subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bundle keys shared by newInstance and onCreate, so that both values survive fragment recreation.
 */
private const val COST_KEY = "COST_KEY"
private const val IS_LOADING_KEY = "IS_LOADING_KEY"

class BuySubscriptionBottomFragment : BottomSheetDialogFragment() {

    /**
     * Cost is shown in the button label; a null cost is shown as an empty string.
     */
    private var cost: String? = null
    private var isLoading = false

    private lateinit var recyclerCards: RecyclerView
    private lateinit var paymentButton: Button
    private lateinit var shimmerBuyButton: ShimmerFrameLayout

    private lateinit var listCardsAdapter: ListCardsAdapter

    /**
     * Stays null until the host calls setBuySubscribeListener, and every call through it is
     * skipped while it is null.
     */
    private var buySubscribeListener: BuySubscribeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            cost = it.getString(COST_KEY)
            isLoading = it.getBoolean(IS_LOADING_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_buy_subscription_bottom, container, false)
        initViews(root)
        // Applies the loading state from the arguments before the click listener is attached, so
        // the button starts disabled while loading.
        setLoadingButton(isLoading)
        setButtonPayment()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observer runs, because the observer assigns listCards
        // on it.
        initAdapter()
        subscribePaymentMethod()
    }

    fun setBuySubscribeListener(buySubscribeListener: BuySubscribeListener) {
        this.buySubscribeListener = buySubscribeListener
    }

    /**
     * Keeps the field in sync so that addPayment also ignores add-card clicks while loading.
     */
    fun setLoadingScreen(isLoading: Boolean) {
        this.isLoading = isLoading
        setLoadingButton(isLoading)
    }

    companion object {
        @JvmStatic
        fun newInstance(cost: String, isLoading: Boolean) = BuySubscriptionBottomFragment().apply {
            arguments = Bundle().apply {
                putString(COST_KEY, cost)
                putBoolean(IS_LOADING_KEY, isLoading)
            }
        }
    }

    private fun initViews(view: View) {
        recyclerCards = view.findViewById(R.id.recycler_cards)
        paymentButton = view.findViewById(R.id.payment_button)
        shimmerBuyButton = view.findViewById(R.id.shimmer_buy_button)
    }

    private fun setButtonPayment() {
        paymentButton.text = getString(R.string.payment_custom, cost.orEmpty())
        // The debounced listener drops repeated taps within Constants.CLICK_DEBOUNCE_DURATION, so
        // one purchase is not sent twice.
        paymentButton.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                // Purchases with the first card whose isSelected is true, and does nothing if no
                // card matches.
                listCardsAdapter.listCards.firstOrNull { it.isSelected }?.let { card ->
                    buySubscribeListener?.buySubscription(card.cardId)
                }
            }
        })
    }

    private fun subscribePaymentMethod() {
        // Launched because getPaymentMethodLiveData is a suspend function; the observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            buySubscribeListener?.getPaymentMethodLiveData()?.observe(viewLifecycleOwner) {
                if (it != null) {
                    // Keeps only Card entries and copies them into a new list, because the adapter
                    // will mutate it and an add-card item is appended.
                    val list: MutableList<Card> = ArrayList(
                        it.listPaymentMethods.filterIsInstance<Card>())
                    // Preselects the default card, so on first display the checkbox matches the
                    // card flagged as default.
                    list.forEach { card ->
                        card.isSelect = card.isDefault
                    }
                    // Checked before the add-card item is appended; afterwards the list is never
                    // empty. With zero saved cards the button is disabled.
                    setEnabledBuyButton(list.isEmpty())

                    // Trailing empty card is the "add payment method" item
                    list.add(Card("", "", false, false))
                    listCardsAdapter.listCards = list
                }
            }
        }
    }

    private fun setEnabledBuyButton(isListCardEmpty: Boolean) {
        paymentButton.isEnabled = !isListCardEmpty
    }

    private fun initAdapter() {
        val displayMetrics = requireContext().resources.displayMetrics
        listCardsAdapter =
            ListCardsAdapter(::addPayment, displayMetrics.widthPixels - displayMetrics.run { 32 * scaledDensity }.toInt())
        recyclerCards.adapter = listCardsAdapter
    }

    private fun addPayment() {
        // Add-card taps are ignored while a purchase or load is in progress.
        if (!isLoading)
            buySubscribeListener?.addPaymentMethod()
    }

    private fun setLoadingButton(isLoading: Boolean) {
        if (isLoading) {
            // The started check avoids restarting the shimmer animation when loading is set again.
            if (!shimmerBuyButton.isShimmerStarted)
                shimmerBuyButton.showShimmer(true)

            paymentButton.isEnabled = false
        } else {
            shimmerBuyButton.hideShimmer()
            paymentButton.isEnabled = true
        }
    }

    /**
     * Implemented by the host: it provides the payment data and handles the purchase and add-card
     * actions.
     */
    interface BuySubscribeListener {
        suspend fun getPaymentMethodLiveData(): LiveData<PaymentMethodsWrapper>?
        fun buySubscription(cardId: String)
        fun addPaymentMethod()
    }

}
