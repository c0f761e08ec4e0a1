/*
 * Renders payment cards in a RecyclerView, plus an add-payment item at the end. A card whose
 * cardId is empty marks the add-payment entry and gets its own layout and holder. Tapping a real
 * card moves the single isSelect flag to it and redraws the whole list. The list is replaced as a
 * whole through the listCards setter.
 */
package com.quatedor.mt.client.ui.subscription.buy_subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.payment_methods.Card

/**
 * View type ids returned by getItemViewType and matched in onCreateViewHolder.
 */
private const val ITEM_TYPE_CARD = 1
private const val ITEM_ADD_CARD = 2

class ListCardsAdapter(
    val addPaymentMethod: () -> Unit,
    val displayWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list redraws every row. Positions index straight into it, so the list and the
     * item count always agree.
     */
    var listCards: MutableList<Card> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // An empty cardId means the add-card entry; any other id is a real card.
        return if (listCards[position].cardId == "") ITEM_ADD_CARD else ITEM_TYPE_CARD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_TYPE_CARD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.payment_method_small_item, parent, false)
            return CardItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.add_payment_method_small, parent, false)
            return AddPaymentMethodViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return listCards.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardItemViewHolder)
            holder.bind(listCards[position])
        else if (holder is AddPaymentMethodViewHolder)
            holder.bind()
    }

    inner class CardItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val paymentMethodIcon: ImageView = view.findViewById(R.id.payment_method_icon)
        private val paymentMethodPan: TextView = view.findViewById(R.id.payment_method_pan)
        private val selector: CheckBox = view.findViewById(R.id.selector)

        fun bind(card: Card) {
            setPaymentMethodName(card.pan)
            setPaymentMethodIcon(card.pan)
            setIconInSelector(card)

            // Clears the previous selection before marking this card, so at most one card has
            // isSelect set. Tapping the card that is already selected changes nothing.
            itemView.setOnClickListener {
                if (!card.isSelect) {
                    listCards.firstOrNull { it.isSelect }?.let { selectedCard ->
                        val index = listCards.indexOf(selectedCard)
                        selectedCard.isSelect = false
                        listCards[index] = selectedCard
                    }
                    card.isSelect = true
                    // A full refresh is used because both the old and the new selected rows must
                    // update their checkboxes.
                    notifyDataSetChanged()
                }
            }
        }

        private fun setIconInSelector(card: Card) {
            selector.isChecked = card.isSelect
        }

        private fun setPaymentMethodName(cardName: String) {
            // Shows the last four characters of the PAN, e.g. "4111111111111111" becomes "1111". A
            // PAN shorter than four characters throws.
            paymentMethodPan.text = cardName.subSequence(cardName.length - 4, cardName.length)
        }

        private fun setPaymentMethodIcon(cardName: String) {
            // The icon is chosen by the first digit: "2" and "5" get their own icons, and anything
            // else falls back to the visa drawable. An empty PAN throws, which is why only real
            // cards reach this holder.
            when (cardName.first().toString()) {
                "2" -> paymentMethodIcon.setImageDrawable(
                   itemView.resources.getDrawable(R.drawable.ic_pm_mir, null)
                )
                "5" -> paymentMethodIcon.setImageDrawable(
                    itemView.resources.getDrawable(R.drawable.ic_pm_master, null)
                )
                else -> paymentMethodIcon.setImageDrawable(
                    itemView.resources.getDrawable(R.drawable.ic_pm_visa, null)
                )
            }
        }
    }

    inner class AddPaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.findViewById<CardView>(R.id.root_card).apply {
                // Sets the width to the value computed by the fragment from the screen width minus
                // the side inset.
                layoutParams.width = displayWidth
            }
            itemView.setOnClickListener {
                addPaymentMethod()
            }
        }
    }

}
