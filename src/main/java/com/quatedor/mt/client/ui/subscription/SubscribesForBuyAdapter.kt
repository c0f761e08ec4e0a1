/*
 * Shows the subscriptions on sale as cards and lets the user move a selection between them. The
 * fragment assigns a new list through listSubscribesForBuy, and its setter redraws every row.
 * onBindViewHolder passes each item to the view holder, which fills the texts, colours the card
 * border from isSelected and sets a click handler. That handler moves the selection by changing
 * isSelected on the list's own items. So the selection lives only in those objects, and the
 * fragment reads it back from them when the buy button is pressed.
 */
package com.quatedor.mt.client.ui.subscription

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents

class SubscribesForBuyAdapter: RecyclerView.Adapter<SubscribesForBuyAdapter.SubscribeForBuyViewHolder>() {
    /**
     * Assigning a list redraws every row because the new list may differ in size and content.
     * Changing the list's items from outside does not notify the adapter.
     */
    var listSubscribesForBuy: MutableList<SubscribeForBuy> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeForBuyViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.subscribe_for_buy_item, parent, false)
        return SubscribeForBuyViewHolder(view)
    }

    override fun getItemCount() = listSubscribesForBuy.size

    override fun onBindViewHolder(holder: SubscribeForBuyViewHolder, position: Int) {
        holder.bind(listSubscribesForBuy[position])
    }

    /**
     * The class is inner so the click handler can reach the adapter's list and call
     * notifyDataSetChanged.
     */
    inner class SubscribeForBuyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private var subscriptionBenefitText: TextView = view.findViewById(R.id.subscription_benefit_text)
        internal var tripsCountText: TextView = view.findViewById(R.id.trips_count)
        private var subscribeDuration: TextView = view.findViewById(R.id.subscribe_duration)
        private var subscribePrise: TextView = view.findViewById(R.id.subscribe_prise)
        private var subscribeCard: MaterialCardView = view.findViewById(R.id.subscribe_card)

        /**
         * A holder can be bound again to another item. Each call therefore sets the border colour
         * for both cases and replaces the click listener, or a reused holder would keep the
         * previous item's look and handler.
         */
        fun bind(subscribeForBuy: SubscribeForBuy) {
            setBenefit(subscribeForBuy.profit)
            setTripsCountText(subscribeForBuy.tripsCount)
            setSubscribeDuration(subscribeForBuy.validity)
            setPriseSubscription(subscribeForBuy.cost)

            when (subscribeForBuy.isSelected) {
                true -> subscribeCard.strokeColor = itemView.context.resources.getColor(
                    R.color.teal_700,
                    null
                )
                false -> subscribeCard.strokeColor = itemView.context.resources.getColor(
                    R.color.gray_500,
                    null
                )
            }

            // A tap on a card that is already selected does nothing. Otherwise the first selected
            // item is cleared, the tapped one is marked, and every row is redrawn so both cards
            // change border. Example: A is selected and B is not; tapping B sets
            // A.isSelected=false and B.isSelected=true, then both rows are bound again.
            itemView.setOnClickListener {
                if (subscribeForBuy.isSelected != true) {
                    val bye = listSubscribesForBuy.firstOrNull { it.isSelected == true }
                    if (bye != null) {
                        val index = listSubscribesForBuy.indexOf(bye)
                        bye.isSelected = false
                        listSubscribesForBuy[index] = bye
                    }
                    YandexMetricaProfilesAndEvents().selectSubscription(subscribeForBuy.subscriptionId)
                    subscribeForBuy.isSelected = true
                    notifyDataSetChanged()
                }
            }
        }

        private fun setPriseSubscription(prise: String) {
            // The cost string is shown as it is, with the rouble sign added, e.g. "990" becomes
            // "990 ₽".
            subscribePrise.text = "$prise ₽"
        }

        private fun setSubscribeDuration(durationDay: Int) {
            val resource = itemView.resources
            // The word after the number is the form DeclinationInQuantity returns for that day
            // count, so the text reads "на", the count, then that word.
            subscribeDuration.text = "на $durationDay ${DeclinationInQuantity.declinationDaysCount(resource, durationDay)}"
        }

        private fun setBenefit(benefit: String) {
            // The benefit value is put into the benefit_custom string resource, and a percent sign
            // is added after the result.
            subscriptionBenefitText.text = "${itemView.context.getString(R.string.benefit_custom, benefit)}%"
        }

        private fun setTripsCountText(tripsCount: Int) {
            val resource = itemView.resources
            tripsCountText.text = "+${tripsCount} ${DeclinationInQuantity.declinationTrips(resource, tripsCount)}"
            // The gradient needs the view's real position and size. If the view is already laid
            // out and no new layout is pending, those values are used now; otherwise the shader is
            // built when the next layout pass finishes.
            if (ViewCompat.isLaidOut(tripsCountText) && !tripsCountText.isLayoutRequested) {
                // x + width and y + height are the view's right and bottom edges in parent
                // coordinates. Example: x=16 and width=100 put the gradient's end at 116.
                val textWidth = tripsCountText.x + tripsCountText.width
                val textHeight = tripsCountText.y + tripsCountText.height
                val shader: Shader = LinearGradient(
                    0f,
                    0f,
                    textWidth,
                    textHeight,
                    intArrayOf(
                        itemView.context.resources.getColor(R.color.text_color_purple, null),
                        itemView.context.resources.getColor(R.color.color_green, null)
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                // A shader replaces the paint colour for the glyphs but keeps its alpha. A fully
                // opaque white lets the purple-to-green gradient show unchanged.
                tripsCountText.setTextColor(Color.WHITE)
                tripsCountText.paint.shader = shader
            } else {
                tripsCountText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        left1: Int,
                        top1: Int,
                        right1: Int,
                        bottom1: Int
                    ) {
                        // The listener removes itself first, so the gradient is built only on the
                        // first layout after this bind and not on later size changes.
                        view.removeOnLayoutChangeListener(this)

                        val textWidth = view.x + view.width
                        val textHeight = view.y + view.height
                        val shader: Shader = LinearGradient(
                            0f,
                            0f,
                            textWidth,
                            textHeight,
                            intArrayOf(
                                itemView.context.resources.getColor(R.color.text_color_purple, null),
                                itemView.context.resources.getColor(R.color.color_green, null)
                            ),
                            floatArrayOf(0f, 1f),
                            Shader.TileMode.CLAMP
                        )

                        tripsCountText.setTextColor(Color.WHITE)
                        tripsCountText.paint.shader = shader
                    }
                })
            }
        }
    }

}
