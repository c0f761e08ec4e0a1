/*
 * Shows payment cards in a RecyclerView, one row each with a checkbox, the last four characters of
 * the PAN and a network icon chosen by the PAN's first character. Assigning listCard replaces the
 * data and redraws every row. Binding a row reports its card id and PAN view to the optional
 * listener's showError. Tapping an unselected row clears the isSelect flag of the first selected
 * card, sets the flag on the tapped card and redraws the list.
 */
package com.quatedor.mt.client.ui.debt_screen

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.payment_methods.Card

class DebtAdapter : RecyclerView.Adapter<DebtAdapter.DebtItemViewHolder>() {

    /**
     * If no listener is set, binding skips the showError callback.
     */
    var paymentItemListener: PaymentItemListener? = null
    var listCard: MutableList<Card> = mutableListOf()
        set(value) {
            field = value
            // Only assigning a new list runs this setter. Changing isSelect on cards in place does
            // not, so the click handler redraws the rows itself.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebtAdapter.DebtItemViewHolder {
        return DebtItemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_method_small_item, parent, false))
    }

    override fun getItemCount() = listCard.size

    override fun onBindViewHolder(holder: DebtAdapter.DebtItemViewHolder, position: Int) {
        holder.bind(listCard[position])
    }

    /**
     * Inner so that the click handler can read listCard, the listener and the adapter's
     * notifyDataSetChanged.
     */
    inner class DebtItemViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        private val checkBox = view.findViewById<CheckBox>(R.id.selector)
        private val textView = view.findViewById<TextView>(R.id.payment_method_pan)
        private val imageView = view.findViewById<ImageView>(R.id.payment_method_icon)

        fun bind(card: Card) {

            checkBox.isChecked = getCheckboxState(card.isSelect)
            textView.text = getPaymentMethodName(card.pan)
            imageView.setImageDrawable(getPaymentMethodIcon(card.pan))

            // This runs on every bind, including the rebinds that follow each selection change.
            paymentItemListener?.showError(card.cardId, textView)

            // Selecting a card clears the selection of the previously selected one
            itemView.setOnClickListener {

                // Tapping a card that is already selected does nothing, so a tap never clears the
                // selection.
                if (!card.isSelect) {

                    listCard.firstOrNull { it.isSelect }?.let {
                        val position = listCard.indexOf(it)
                        it.isSelect = false
                        listCard.set(position, it)
                    }
                    card.isSelect = true
                    // The flags were changed in place, so this full redraw is what updates the
                    // checkboxes.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Every branch returns the last four characters; for example, a 16-character PAN gives the
         * characters from index 12 up to 16.
         */
        private fun getPaymentMethodName(cardName: String): String {

            return when (cardName.first().toString()) {
                "2" -> {
                    val panStart = cardName.length - 4
                    val panEnd = cardName.length
                    cardName.subSequence(panStart, panEnd).toString()
                }
                "5" -> {
                    val panStart = cardName.length - 4
                    val panEnd = cardName.length
                    cardName.subSequence(panStart, panEnd).toString()
                }
                else -> {
                    val panStart = cardName.length - 4
                    val panEnd = cardName.length
                    cardName.subSequence(panStart, panEnd).toString()
                }
            }
        }

        /**
         * A PAN starting with 2 gets the Mir icon, 5 gets Mastercard, and anything else, such as a
         * leading 4, gets Visa.
         */
        private fun getPaymentMethodIcon(cardName: String): Drawable? {
            return when (cardName.first().toString()) {
                "2" -> {
                    ResourcesCompat.getDrawable(itemView.resources,R.drawable.ic_pm_mir, null)
                }
                "5" -> {
                    ResourcesCompat.getDrawable(itemView.resources,R.drawable.ic_pm_master, null)
                }
                else -> {
                    ResourcesCompat.getDrawable(itemView.resources,R.drawable.ic_pm_visa, null)
                }
            }
        }

        private fun getCheckboxState(isSelectedCard: Boolean): Boolean {
            return isSelectedCard
        }
    }


    interface PaymentItemListener {
        fun showError(cardID: String, paymentMethodPan: TextView)
    }
}
