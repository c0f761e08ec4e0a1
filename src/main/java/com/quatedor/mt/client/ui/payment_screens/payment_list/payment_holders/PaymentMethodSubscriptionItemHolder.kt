/*
 * Binds a subscription row that shows the total trip count and a check box mirroring isSelect;
 * tapping the row asks the shared listener to select the subscription.
 */
package com.quatedor.mt.client.ui.payment_screens.payment_list.payment_holders

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.payment_screens.payment_list.PaymentMethodRecycler

class PaymentMethodSubscriptionItemHolder(
    view: View,
    private val paymentMethodListener: PaymentMethodRecycler.PaymentItemListener?
) : RecyclerView.ViewHolder(view) {

    private val totalsTripsCountText: TextView = itemView.findViewById(R.id.totals_trips_count_text)
    private val selector: CheckBox = itemView.findViewById(R.id.selector)

    fun bind(subscription: Subscription) {
        setTotalTripsCount(subscription.totalTripsCount)
        setSelector(subscription.isSelect)
        // The click listener is set again on every bind, replacing the one from any earlier item.
        setClickListeners()
    }

    private fun setTotalTripsCount(tripsCount: Int) {
        totalsTripsCountText.text = tripsCount.toString()
    }

    private fun setSelector(isSelected: Boolean) {
        selector.isChecked = isSelected
    }

    private fun setClickListeners() {
        itemView.setOnClickListener {
            // Unlike the card and tariff holders, this sends even when the subscription is already
            // selected, and it passes null as the id.
            paymentMethodListener?.selectNewPaymentMethod("SUBSCRIPTION", null)
        }
    }


}
