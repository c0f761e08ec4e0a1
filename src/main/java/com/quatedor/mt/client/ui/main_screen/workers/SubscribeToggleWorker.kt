/*
 * Binds a subscription to the main screen's toggle card, a flipper with big and small pages that
 * both show the trip count. setNewSubscription is the only entry point: it sets shimmer, card
 * click handling, visibility, counts and the shown page. It detaches the switch listener while it
 * sets the switch and reattaches it afterwards. User actions leave through ToggleWorkerListener.
 */
package com.quatedor.mt.client.ui.main_screen.workers

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentMainScreenBinding
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents

class SubscribeToggleWorker(
    private val binding: FragmentMainScreenBinding,
    private val toggleWorkerListener: ToggleWorkerListener
) {

    /**
     * A null subscription counts as zero trips and an unknown selection, yet it skips the
     * empty-subscriptions event, because null == 0 is false.
     */
    fun setNewSubscription(subscription: Subscription?, isLoading: Boolean, isShowToggleSubscribe: Boolean) {

        setLoading(isLoading)
        setClickListenerForCard(subscription?.totalTripsCount ?: 0)
        setVisibleSubscribeCard(isShowToggleSubscribe)
        setTripCount(subscription)
        // Detached so that setting the switch in code is not taken as a user choice and does not
        // call selectSubscribeForPayment.
        binding.toggleBig.swOnOff.setOnCheckedChangeListener(null)
        setActiveFlipperPage(subscription?.isSelect, isLoading)
        setCheckedListener()

        if (subscription?.totalTripsCount == 0) {
            YandexMetricaProfilesAndEvents().emptySubscriptions()
        }
    }

    private fun setVisibleSubscribeCard(isShowToggleSubscribe: Boolean) {
        binding.toggleFlipper.isVisible = isShowToggleSubscribe
    }

    private fun setTripCount(subscription: Subscription?) {
        binding.apply {
            toggleSmall.tripsCount.text = (subscription?.totalTripsCount ?: 0).toString()
            toggleBig.tripsCount.text = (subscription?.totalTripsCount ?: 0).toString()
        }
    }

    private fun setActiveFlipperPage(isSelectedSubscribe: Boolean?, isLoading: Boolean) {
        // Example: an isSelect of false shows the big page (index 0) and, when not loading, sets
        // the switch off; true or null shows the small page.
        if (isSelectedSubscribe == true || isSelectedSubscribe == null) {
            changeDisplayChildFlipper(TOGGLE_SMALL_SUBSCRIBE)
        } else {
            changeDisplayChildFlipper(TOGGLE_BIG_SUBSCRIBE)
        }

        if (isLoading.not()) {
            binding.toggleFlipper.findViewById<SwitchCompat>(R.id.swOnOff).isChecked =
                isSelectedSubscribe ?: false
        } else {
            binding.toggleFlipper.findViewById<SwitchCompat>(R.id.swOnOff).isChecked = true
        }
    }

    private fun changeDisplayChildFlipper(page: Int) {
        if (binding.toggleFlipper.displayedChild != page) {
            binding.toggleFlipper.displayedChild = page
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // The shimmer starts only once, so repeated loading calls leave a running shimmer and
            // the unclickable switch as they are.
            if (binding.toggleBig.shimmerToggle.isShimmerStarted.not()) {
                binding.apply {
                    toggleBig.shimmerToggle.showShimmer(true)
                    toggleBig.swOnOff.isClickable = false
                }
            }
        } else {
            binding.toggleFlipper.findViewById<ShimmerFrameLayout>(R.id.shimmer_toggle)
                ?.hideShimmer()
            binding.apply {
                toggleBig.shimmerToggle.hideShimmer()
                toggleBig.swOnOff.isClickable = true
            }
        }
    }

    private fun setCheckedListener() {
        binding.toggleBig.swOnOff.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                toggleWorkerListener.selectSubscribeForPayment()
            }
        }
    }

    private fun setClickListenerForCard(tripsCount: Int) {
        binding.toggleFlipper.setOnClickListener {
            // tripsCount is captured when the listener is set, so a tap uses the latest
            // setNewSubscription count, and the value passed on is always 0.
            if (tripsCount == 0) {
                toggleWorkerListener.openBuySubscriptionScreen(tripsCount)
            }
        }
    }

    interface ToggleWorkerListener {
        fun selectSubscribeForPayment()
        fun openBuySubscriptionScreen(tripsCount: Int)
    }
}
